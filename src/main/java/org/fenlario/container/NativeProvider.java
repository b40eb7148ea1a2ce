/*
 * Contract that each provider backend implements to read a container management endpoint. Each
 * backend reports its type and must list or fetch Kubernetes clusters, nodes and pods for a given
 * endpoint row. Listing repositories, then the images in a repository, then the tags of an image
 * is optional, and each step takes the result of the step before. A backend that does not override
 * these gets empty lists.
 */
package org.fenlario.container;

import java.util.Collections;
import java.util.List;

import org.fenlario.container.entity.ContainerImageTagInventory;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.container.entity.KubernetesNodeInventory;
import org.fenlario.container.entity.KubernetesPodInventory;
import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.container.entity.ZakuImageInventory;

public interface NativeProvider {
    NativeProviderType getNativeProviderType();

    List<KubernetesClusterInventory> listClusters(ContainerManagementEndpointVO endpointVO);

    KubernetesClusterInventory getCluster(ContainerManagementEndpointVO endpointVO, String uuid);

    /**
     * Nodes are looked up within a cluster inventory, while pods below are looked up per host
     * inventory.
     */
    List<KubernetesNodeInventory> listNodes(ContainerManagementEndpointVO endpointVO, NativeClusterInventory cluster);

    KubernetesNodeInventory getNode(ContainerManagementEndpointVO endpointVO, NativeClusterInventory cluster, String uuid);

    List<KubernetesPodInventory> listPods(ContainerManagementEndpointVO endpointVO, NativeHostInventory host);

    default List<ProjectRepositoryInventory> listRepositories(ContainerManagementEndpointVO endpointVO) {
        // Collections.emptyList() is immutable, so callers must copy it before adding anything.
        return Collections.emptyList();
    }

    default List<ZakuImageInventory> listImages(ProjectRepositoryInventory repository, ContainerManagementEndpointVO endpointVO) {
        return Collections.emptyList();
    }

    /**
     * Needs the image, its repository and the endpoint, because a tag listing has to know all
     * three levels.
     */
    default List<ContainerImageTagInventory> listImageTags(ZakuImageInventory image, ProjectRepositoryInventory repository, ContainerManagementEndpointVO endpointVO) {
        return Collections.emptyList();
    }
}
