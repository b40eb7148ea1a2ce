// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.componentloader;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

/**
 * The extensions of a type are the beans of that type, plugins' and platform's alike.
 */
public class PluginRegistry {
    @Autowired
    private ApplicationContext context;

    public <T> List<T> getExtensionList(Class<T> type) {
        return new ArrayList<>(context.getBeansOfType(type).values());
    }
}
