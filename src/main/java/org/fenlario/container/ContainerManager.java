/*
 * Holds the service id string "container", which is the same text as
 * ContainerGlobalConfig.CATEGORY.
 */
package org.fenlario.container;

public interface ContainerManager {
    String SERVICE_ID = "container";
}
