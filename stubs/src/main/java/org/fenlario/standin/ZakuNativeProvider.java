// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.container.ContainerType;
import org.fenlario.container.KubernetesNativeProvider;
import org.fenlario.container.NativeProvider;
import org.fenlario.container.NativeProviderType;
import org.fenlario.container.entity.ContainerImageTagInventory;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.container.entity.KubernetesNodeInventory;
import org.fenlario.container.entity.KubernetesPodInventory;
import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.container.entity.ZakuImageInventory;

/**
 * The provider that another plugin of the platform hands in for vendor Zaku: the clusters,
 * repositories, images and tags the world file gives for the endpoint's managementIp, each cluster
 * reached through the Kubernetes API server stand-in; nodes and pods through the project's
 * KubernetesNativeProvider.
 */
public class ZakuNativeProvider implements NativeProvider {
    @Autowired(required = false)
    private KubernetesApiServer kubernetes;
    @Autowired
    private KubernetesNativeProvider kubernetesNativeProvider;

    @Override
    public NativeProviderType getNativeProviderType() {
        return new NativeProviderType(ContainerType.Zaku.toString());
    }

    private JsonArray endpointList(ContainerManagementEndpointVO endpoint, String key) {
        if (kubernetes != null) {
            for (JsonElement e : kubernetes.getWorld().getAsJsonArray("endpoints")) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.get("managementIp").getAsString().equals(endpoint.getManagementIp()) && entry.has(key)) {
                    return entry.getAsJsonArray(key);
                }
            }
        }
        return new JsonArray();
    }

    private static <T> List<T> map(JsonArray array, Function<JsonObject, T> mapper) {
        List<T> result = new ArrayList<>();
        array.forEach(e -> result.add(mapper.apply(e.getAsJsonObject())));
        return result;
    }

    @Override
    public List<KubernetesClusterInventory> listClusters(ContainerManagementEndpointVO endpoint) {
        return map(endpointList(endpoint, "clusters"), c -> {
            KubernetesClusterInventory inv = ManagementNode.gson.fromJson(c, KubernetesClusterInventory.class);
            inv.setKubeConfig(kubernetes.getKubeConfig());
            return inv;
        });
    }

    @Override
    public KubernetesClusterInventory getCluster(ContainerManagementEndpointVO endpoint, String clusterId) {
        return listClusters(endpoint).stream().filter(c -> String.valueOf(c.getId()).equals(clusterId)).findFirst().orElse(null);
    }

    @Override
    public List<KubernetesNodeInventory> listNodes(ContainerManagementEndpointVO endpoint, NativeClusterInventory cluster) {
        return kubernetesNativeProvider.listNodes(endpoint, cluster);
    }

    @Override
    public KubernetesNodeInventory getNode(ContainerManagementEndpointVO endpoint, NativeClusterInventory cluster, String nodeName) {
        return kubernetesNativeProvider.getNode(endpoint, cluster, nodeName);
    }

    @Override
    public List<KubernetesPodInventory> listPods(ContainerManagementEndpointVO endpoint, NativeHostInventory host) {
        return kubernetesNativeProvider.listPods(endpoint, host);
    }

    private JsonObject repository(ContainerManagementEndpointVO endpoint, ProjectRepositoryInventory repository) {
        return map(endpointList(endpoint, "repositories"), r -> r).stream()
                .filter(r -> r.get("id").getAsLong() == repository.getID()).findFirst().orElse(new JsonObject());
    }

    @Override
    public List<ProjectRepositoryInventory> listRepositories(ContainerManagementEndpointVO endpoint) {
        return map(endpointList(endpoint, "repositories"), r -> {
            ProjectRepositoryInventory inv = new ProjectRepositoryInventory();
            inv.setID(r.get("id").getAsLong());
            inv.setName(r.get("name").getAsString());
            inv.setDesc(r.has("desc") ? r.get("desc").getAsString() : null);
            return inv;
        });
    }

    @Override
    public List<ZakuImageInventory> listImages(ProjectRepositoryInventory repository, ContainerManagementEndpointVO endpoint) {
        JsonObject repo = repository(endpoint, repository);
        return repo.has("images") ? map(repo.getAsJsonArray("images"), i -> ManagementNode.gson.fromJson(i, ZakuImageInventory.class)) : new ArrayList<>();
    }

    @Override
    public List<ContainerImageTagInventory> listImageTags(ZakuImageInventory image, ProjectRepositoryInventory repository,
                                                          ContainerManagementEndpointVO endpoint) {
        JsonObject repo = repository(endpoint, repository);
        List<JsonObject> images = repo.has("images") ? map(repo.getAsJsonArray("images"), i -> i) : new ArrayList<>();
        return images.stream().filter(i -> i.get("name").getAsString().equals(image.getName()) && i.has("tags"))
                .flatMap(i -> map(i.getAsJsonArray("tags"), t -> ManagementNode.gson.fromJson(t, ContainerImageTagInventory.class)).stream())
                .collect(Collectors.toList());
    }
}
