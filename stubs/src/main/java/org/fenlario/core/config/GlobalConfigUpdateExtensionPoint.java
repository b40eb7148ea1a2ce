// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.config;

public interface GlobalConfigUpdateExtensionPoint {
    void updateGlobalConfig(GlobalConfig oldConfig, GlobalConfig newConfig);
}
