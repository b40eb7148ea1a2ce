/*
 * Mutable name and value pair with getters and setters; both start null, and value is a boxed
 * Long, so unboxing an unset value throws.
 */
package org.fenlario.container;

/**
 * One named usage value, such as container.requested.cpu.num.
 */
public class ContainerUsage {
    private String name;
    private Long value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getValue() {
        return value;
    }

    public void setValue(Long value) {
        this.value = value;
    }
}
