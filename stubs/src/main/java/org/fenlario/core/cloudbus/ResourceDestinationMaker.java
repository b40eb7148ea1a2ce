// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.cloudbus;

/**
 * Tells which management node owns a resource; the stand-in is a single node that owns them all.
 */
public class ResourceDestinationMaker {
    public boolean isManagedByUs(String resourceUuid) {
        return true;
    }
}
