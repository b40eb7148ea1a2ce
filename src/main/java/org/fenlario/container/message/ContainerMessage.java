/*
 * Lets a message report which container management endpoint it targets.
 */
package org.fenlario.container.message;

public interface ContainerMessage {
    String getContainerEndpointUuid();
}
