package org.fenlario.container;

/**
 * Names the kind of endpoint a NativeProvider serves; an endpoint's vendor selects the provider
 * whose type has the same name.
 */
public class NativeProviderType {
    private final String typeName;

    public NativeProviderType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
