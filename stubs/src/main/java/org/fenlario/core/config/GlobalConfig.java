// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalConfig {
    private final String category;
    private final String name;
    private volatile String value;
    final List<GlobalConfigUpdateExtensionPoint> updateExtensions = new CopyOnWriteArrayList<>();

    public GlobalConfig(String category, String name) {
        this.category = category;
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public <T> T value(Class<T> type) {
        if (value == null || type == String.class) {
            return type.cast(value);
        } else if (type == Long.class) {
            return type.cast(Long.valueOf(value));
        } else if (type == Integer.class) {
            return type.cast(Integer.valueOf(value));
        } else if (type == Boolean.class) {
            return type.cast(Boolean.valueOf(value));
        }
        throw new IllegalArgumentException(String.format("unsupported type %s of global config %s.%s", type, category, name));
    }

    public void installUpdateExtension(GlobalConfigUpdateExtensionPoint extension) {
        updateExtensions.add(extension);
    }

    /**
     * Sets the value and tells every update extension, with a copy that holds the old value.
     */
    void updateValue(String newValue) {
        GlobalConfig old = new GlobalConfig(category, name);
        old.value = value;
        value = newValue;
        updateExtensions.forEach(ext -> ext.updateGlobalConfig(old, this));
    }
}
