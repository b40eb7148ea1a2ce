// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.zql;

public interface ZQLExtensionContext {
    String getQueryTargetInventoryName();
}
