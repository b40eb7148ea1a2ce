/*
 * Builds Kubernetes API clients from a cluster's stored kubeconfig, from a plugin, or from a
 * configured file path. It also resolves cluster uuids from numeric cluster ids and turns
 * Kubernetes node, cluster and pod inventories into the platform's host, cluster and VM records.
 * The database facade and plugin registry are injected by type when an instance is created. init
 * must run before getNativeProvider can find anything, because init fills the provider map from
 * the registry. With the unit-test flag on, every client factory returns a bare ApiClient without
 * reading a kubeconfig.
 */
package org.fenlario.container;

import com.google.common.base.Strings;

import io.kubernetes.client.openapi.ApiClient;
import io.kubernetes.client.openapi.Configuration;
import io.kubernetes.client.openapi.apis.CoreV1Api;
import io.kubernetes.client.util.ClientBuilder;
import io.kubernetes.client.util.KubeConfig;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.container.entity.KubernetesNodeInventory;
import org.fenlario.container.entity.KubernetesPodInventory;
import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.container.entity.NativeClusterVO;
import org.fenlario.container.entity.NativeClusterVO_;
import org.fenlario.container.entity.NativeHostVO;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.cluster.ClusterState;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.CpuArchitecture;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.image.ImageArchitecture;
import org.fenlario.header.vm.VmInstanceSequenceNumberVO;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.New;
import static org.fenlario.core.Platform.operr;

/**
 * @Description: The utils for container, such as k8sApi client create etc
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ContainerUtils {
    protected final static CLogger logger = Utils.getLogger(ContainerUtils.class);

    @Autowired
    private PluginRegistry pluginRegistry;
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Native providers keyed by the string form of their provider type. Only init writes to this
     * map, and a later provider with the same type replaces an earlier one. ConcurrentHashMap
     * rejects null keys, so getNativeProvider(null) throws NullPointerException.
     */
    private final Map<String, NativeProvider> nativeProviders = new ConcurrentHashMap<>();

    public CoreV1Api getK8SApi(String clusterUuid) {
        NativeClusterVO cluster = dbf.findByUuid(clusterUuid, NativeClusterVO.class);
        return getK8SApiClientWithKubeConfig(cluster.getKubeConfig());
    }

    public CoreV1Api getK8SApi(NativeClusterInventory cluster) {
        return getK8SApiClientWithKubeConfig(cluster.getKubeConfig());
    }

    /**
     * Parses the kubeconfig text into a client and wraps any IOException in
     * OperationFailureException. Unlike createK8sApiClientByKubeConfigContent, it leaves the
     * library's default ApiClient untouched.
     */
    public CoreV1Api getK8SApiClientWithKubeConfig(String kubeConfig) {
        ApiClient client;
        // get k8s client from config
        if (CoreGlobalProperty.UNIT_TEST_ON) {
            client  = new ApiClient();
        } else {
            try {
                KubeConfig config = KubeConfig.loadKubeConfig(new StringReader(kubeConfig));
                client = ClientBuilder.kubeconfig(config).build();
            } catch (IOException e) {
                throw new OperationFailureException(operr("fail to use kube config file content: %s", e.toString()));
            }
        }
        CoreV1Api api = New(CoreV1Api::new);
        api.setApiClient(client);
        return api;
    }

    /**
     * Resolves a numeric cluster id to its uuid. A null id returns null with a warning whatever
     * the flag says. An unknown id throws only when the flag is true. Example: id 42 with no
     * matching row and the flag true fails with "Cannot find cluster by cluster id: 42".
     */
    public String getClusterUuidByClusterId(Long clusterId, boolean errorOutIfNotClusterVOCanBeFound) {
        if (clusterId == null) {
            logger.warn("cluster id is null, cannot find cluster by cluster id");
            return null;
        }
        // Query for the cluster with the given cluster ID
        String clusterUuid = Q.New(NativeClusterVO.class)
                .select(ResourceVO_.uuid)
                .eq(NativeClusterVO_.id, clusterId)
                .findValue();

        // Check if the cluster object is null
        if (clusterUuid == null) {
            if (errorOutIfNotClusterVOCanBeFound) {
                throw new OperationFailureException(operr("Cannot find cluster by cluster id: %s", clusterId));
            } else {
                return null;
            }
        }

        // Return the UUID of the cluster
        return clusterUuid;
    }

    public String getClusterUuidByClusterId(Long clusterId) {
        return getClusterUuidByClusterId(clusterId, true);
    }

    /**
     * Picks a client in this order: a given cluster uuid wins and uses that cluster's stored
     * kubeconfig. Otherwise the first ContainerClientExtensionPoint that returns a non-null client
     * for the account is used. Otherwise the file named by the KUBE_CONFIG_PATH global config is
     * read. accountUuid matters only in the second step.
     */
    public ApiClient getK8SApiClient(String accountUuid, String clusterUuid) {
        // get k8s client from cluster
        if (clusterUuid != null) {
            NativeClusterVO cluster = dbf.findByUuid(clusterUuid, NativeClusterVO.class);
            if (Strings.isNullOrEmpty(cluster.getKubeConfig())) {
                throw new OperationFailureException(operr("kube config of cluster %s is null", clusterUuid));
            }
            return createK8sApiClientByKubeConfigContent(cluster.getKubeConfig());
        }

        // get k8s client with extension point
        for (ContainerClientExtensionPoint ext : pluginRegistry.getExtensionList(ContainerClientExtensionPoint.class)) {
            ApiClient client = ext.getContainerClient(accountUuid);
            if (client == null) {
                continue;
            }
            logger.debug("get k8s client from extension point, override default config from kube.config.path");
            return client;
        }

        // use zstack default config
        String kubeConfigPath = ContainerGlobalConfig.KUBE_CONFIG_PATH.value(String.class);
        return createK8sApiClientByKubeConfigPath(kubeConfigPath);
    }

    /**
     * Besides returning the client, installs it as the Kubernetes library's process-wide default.
     * Code that relies on Configuration's default client then uses whichever kubeconfig was
     * resolved last; the test branch returns before this happens.
     */
    private ApiClient createK8sApiClientByKubeConfigContent(String kubeConfigContent) {
        // unit tests use a bare client
        if (CoreGlobalProperty.UNIT_TEST_ON) {
            return new ApiClient();
        }

        // get k8s client from config content
        try {
            KubeConfig config = KubeConfig.loadKubeConfig(new StringReader(kubeConfigContent));
            ApiClient client = ClientBuilder.kubeconfig(config).build();
            Configuration.setDefaultApiClient(client);
            return client;
        } catch (IOException e) {
            throw new OperationFailureException(operr("fail to use kube config file content: %s", e.toString()));
        }
    }

    /**
     * Reads the kubeconfig from a file and, like the content variant, installs the result as the
     * process-wide default client.
     */
    private ApiClient createK8sApiClientByKubeConfigPath(String kubeConfigPath) {
        // unit tests use a bare client
        if (CoreGlobalProperty.UNIT_TEST_ON) {
            return new ApiClient();
        }

        // get k8s client from config path
        try (FileReader reader = new FileReader(kubeConfigPath)) {
            KubeConfig config = KubeConfig.loadKubeConfig(reader);
            ApiClient client = ClientBuilder.kubeconfig(config).build();
            Configuration.setDefaultApiClient(client);
            return client;
        } catch (FileNotFoundException e) {
            throw new OperationFailureException(operr("fail to find kube config at path: %s", e.toString()));
        } catch (IOException e) {
            throw new OperationFailureException(operr("fail to open kube config file: %s", e.toString()));
        }
    }

    /**
     * Returns null when no provider is registered for the type or when init has not yet run.
     */
    public NativeProvider getNativeProvider(String type) {
        return nativeProviders.get(type);
    }

    /**
     * Needs pluginRegistry to be injected already; a second call puts every provider again and
     * overwrites entries of the same type.
     */
    protected void init() {
        List<NativeProvider> lst = pluginRegistry.getExtensionList(NativeProvider.class);
        for (NativeProvider np : lst) {
            nativeProviders.put(np.getNativeProviderType().toString(), np);
        }
    }

    /**
     * Maps a pod phase string to a VM state. HashMap permits a null key, so a pod with no phase
     * becomes Unknown, while a phase outside the five listed strings gets null from get. The map
     * is filled once in the static initializer and only read afterwards.
     */
    private static final Map<String, VmInstanceState> POD_STATE_MAPPING = new HashMap<>();

    static {
        /*
         * Pending: stopped
         * Running: running
         * Succeeded: stopped
         * Failed: stopped
         * Unknown: unknown
         */
        POD_STATE_MAPPING.put("Pending", VmInstanceState.Stopped);
        POD_STATE_MAPPING.put("Running", VmInstanceState.Running);
        POD_STATE_MAPPING.put("Succeeded", VmInstanceState.Stopped);
        POD_STATE_MAPPING.put("Failed", VmInstanceState.Stopped);
        POD_STATE_MAPPING.put("Unknown", VmInstanceState.Unknown);
        POD_STATE_MAPPING.put(null, VmInstanceState.Unknown);
    }

    /**
     * Builds a host record from a Kubernetes node. The node's internal IP becomes the management
     * IP, and status Connected and state Enabled are set no matter what the node reports.
     */
    protected NativeHostVO toNativeHostVO(KubernetesNodeInventory inventory) {
        NativeHostVO host = new NativeHostVO();
        host.setUuid(inventory.getUuid());
        host.setName(inventory.getName());
        host.setClusterUuid(inventory.getClusterUuid());
        host.setManagementIp(inventory.getInternalIp());
        host.setStatus(HostStatus.Connected);
        host.setHypervisorType(NativeFactory.hypervisorType.toString());
        // change amd64 to x86_64
        if ("amd64".equals(inventory.getArchitecture())) {
            host.setArchitecture(CpuArchitecture.x86_64.toString());
        } else {
            host.setArchitecture(inventory.getArchitecture());
        }
        host.setState(HostState.Enabled);
        return host;
    }

    /**
     * Builds a new cluster record from a Kubernetes cluster inventory. Type, description,
     * hypervisor type and Enabled state are fixed. The numeric id is copied, so
     * getClusterUuidByClusterId can find this cluster later.
     */
    protected NativeClusterVO toNativeClusterVO(KubernetesClusterInventory inventory) {
        NativeClusterVO cluster = new NativeClusterVO();
        cluster.setName(inventory.getName());
        cluster.setDescription("native cluster for kubernetes");
        cluster.setType("zaku");
        cluster.setHypervisorType(NativeFactory.hypervisorType.toString());
        cluster.setState(ClusterState.Enabled);
        // The uuid is never taken from the inventory; a fresh platform uuid is assigned when the
        // new object has none.
        if (cluster.getUuid() == null) {
            cluster.setUuid(Platform.getUuid());
        }
        cluster.setBizUrl(inventory.getBizUrl());
        cluster.setMasterUrl(inventory.getMasterUrl());
        cluster.setKubeConfig(inventory.getKubeConfig());
        cluster.setPrometheusURL(inventory.getPrometheusURL());
        cluster.setId(inventory.getId());
        cluster.setVersion(inventory.getVersion());
        cluster.setNodeCount(inventory.getNodeCount());
        cluster.setCreateType(inventory.getCreateType());
        return cluster;
    }

    /**
     * Builds a VM record for a pod. The namespace is stored as the description, the type is
     * UserVm, CPU speed is 0, and the state comes from POD_STATE_MAPPING.
     */
    protected VmInstanceVO podToVmInstanceVO(KubernetesPodInventory pod) {
        VmInstanceVO vo = new VmInstanceVO();
        vo.setUuid(pod.getUuid());
        vo.setName(pod.getName());
        vo.setDescription(pod.getNamespace());
        vo.setZoneUuid(pod.getZoneUuid());
        vo.setClusterUuid(pod.getClusterUuid());
        vo.setHostUuid(pod.getHostUuid());
        vo.setHypervisorType(pod.getHypervisorType());
        vo.setCpuNum(pod.getCpuNum());
        vo.setMemorySize(pod.getMemorySize());
        vo.setArchitecture(pod.getArchitecture());
        vo.setPlatform(pod.getPlatform());
        vo.setType("UserVm");
        vo.setState(POD_STATE_MAPPING.get(pod.getState()));
        vo.setCpuSpeed(0L);

        // set default values
        if (vo.getPlatform() == null) {
            vo.setPlatform("other");
            vo.setGuestOsType(vo.getPlatform());
        }
        if (vo.getArchitecture() == null) {
            vo.setArchitecture(ImageArchitecture.x86_64.toString());
        }
        if (vo.getHypervisorType() == null) {
            vo.setHypervisorType(NativeFactory.hypervisorType.toString());
        }

        // Each call draws a new VM sequence number from the database, even if the returned object
        // is never saved.
        vo.setInternalId(dbf.generateSequenceNumber(VmInstanceSequenceNumberVO.class));
        return vo;
    }
}
