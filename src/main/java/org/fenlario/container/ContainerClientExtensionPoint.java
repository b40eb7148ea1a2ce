/*
 * Extension point that supplies a Kubernetes API client for a given cluster UUID.
 */
package org.fenlario.container;

import io.kubernetes.client.openapi.ApiClient;

public interface ContainerClientExtensionPoint {
    ApiClient getContainerClient(String clusterUuid);
}
