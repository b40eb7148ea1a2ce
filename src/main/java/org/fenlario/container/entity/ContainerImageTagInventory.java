/*
 * Plain mutable record of one image tag, filled through setters and read through getters with no
 * checks or derived values. Every field starts null; size is a boxed Long, so an unset size reads
 * as null rather than zero.
 */
package org.fenlario.container.entity;

/**
 * A tag of an image. architectures is a comma-separated list such as "amd64, arm64".
 */
public class ContainerImageTagInventory {
    private String name;
    /**
     * Kept as the raw comma-separated text; splitting it and trimming the spaces is left to
     * whoever reads it.
     */
    private String architectures;
    private String address;
    private String digest;
    private Long size;
    private String pullCommand;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArchitectures() {
        return architectures;
    }

    public void setArchitectures(String architectures) {
        this.architectures = architectures;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public String getPullCommand() {
        return pullCommand;
    }

    public void setPullCommand(String pullCommand) {
        this.pullCommand = pullCommand;
    }
}
