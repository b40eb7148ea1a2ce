/*
 * Reads nodes and pods from a Kubernetes cluster through the CoreV1Api that ContainerUtils
 * supplies, and converts them into node and pod inventories. listNodes and getNode share one node
 * converter, which also attaches GPU devices parsed from node annotations by
 * HamiGpuAnnotationUtils. listPods fetches only pods bound to one node, keeps running or finished
 * ones, and converts each, parsing vGPU allocations from a pod annotation. Kubernetes client
 * ApiExceptions are rethrown unchecked, and cluster listing is not supported at all.
 */
package org.fenlario.container;

import io.kubernetes.client.custom.Quantity;
import io.kubernetes.client.openapi.ApiException;
import io.kubernetes.client.openapi.apis.CoreV1Api;
import io.kubernetes.client.openapi.models.V1Node;
import io.kubernetes.client.openapi.models.V1NodeAddress;
import io.kubernetes.client.openapi.models.V1NodeCondition;
import io.kubernetes.client.openapi.models.V1NodeList;
import io.kubernetes.client.openapi.models.V1Pod;
import io.kubernetes.client.openapi.models.V1PodList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.container.entity.KubernetesNodeInventory;
import org.fenlario.container.entity.KubernetesPodInventory;
import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.pciDevice.PciDeviceTO;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

public class KubernetesNativeProvider implements NativeProvider {
    protected static final CLogger logger = Utils.getLogger(KubernetesNativeProvider.class);
    /**
     * One shared type value, returned by getNativeProviderType to identify this provider as
     * "kubernetes".
     */
    private static final NativeProviderType providerType = new NativeProviderType("kubernetes");

    @Autowired
    private ContainerUtils containerUtils;

    @Override
    public NativeProviderType getNativeProviderType() {
        return providerType;
    }

    @Override
    public List<KubernetesClusterInventory> listClusters(ContainerManagementEndpointVO endpoint) {
        // Both cluster lookups always throw, so cluster data has to come from elsewhere before
        // listNodes, getNode or listPods can be used.
        throw new UnsupportedOperationException("Kubernetes does not support multiple clusters");
    }

    @Override
    public KubernetesClusterInventory getCluster(ContainerManagementEndpointVO endpoint, String clusterId) {
        throw new UnsupportedOperationException("Kubernetes does not support multiple clusters");
    }

    @Override
    public List<KubernetesNodeInventory> listNodes(ContainerManagementEndpointVO endpoint, NativeClusterInventory cluster) {
        CoreV1Api api = containerUtils.getK8SApi(cluster);
        List<KubernetesNodeInventory> inventories = new ArrayList<>();

        try {
            // All arguments null means no namespace, selector or limit: every node in the cluster
            // is listed and converted in the order the API returns them.
            V1NodeList nodeList = api.listNode(null, null, null, null, null, null, null, null, null, null);
            nodeList.getItems().forEach(node -> {
                KubernetesNodeInventory inventory = getKubernetesNodeInventory(cluster, node);

                inventories.add(inventory);
            });
        } catch (ApiException e) {
            // The checked ApiException is wrapped, so a failed call ends the whole listing with no
            // partial result.
            throw new RuntimeException(e);
        }

        return inventories;
    }

    @NotNull
    private static KubernetesNodeInventory getKubernetesNodeInventory(NativeClusterInventory cluster, V1Node node) {
        KubernetesNodeInventory inventory = new KubernetesNodeInventory();
        inventory.setName(Objects.requireNonNull(node.getMetadata()).getName());
        inventory.setClusterUuid(cluster.getUuid());
        // Only the first address of type InternalIP is used; a node with none, or with no status
        // or addresses, gets null. ExternalIP below works the same way.
        inventory.setInternalIp(node.getStatus() != null && node.getStatus().getAddresses() != null
                ? node.getStatus().getAddresses().stream()
                .filter(a -> "InternalIP".equals(a.getType()))
                .findFirst()
                .map(V1NodeAddress::getAddress)
                .orElse(null)
                : null);
        inventory.setExternalIp(node.getStatus() != null && node.getStatus().getAddresses() != null
                ? node.getStatus().getAddresses().stream()
                .filter(a -> "ExternalIP".equals(a.getType()))
                .findFirst()
                .map(V1NodeAddress::getAddress)
                .orElse(null)
                : null);
        inventory.setOsImage(node.getStatus() != null && node.getStatus().getNodeInfo() != null
                ? node.getStatus().getNodeInfo().getOsImage()
                : null);
        inventory.setKernelVersion(node.getStatus() != null && node.getStatus().getNodeInfo() != null
                ? node.getStatus().getNodeInfo().getKernelVersion()
                : null);
        inventory.setContainerRuntime(node.getStatus() != null && node.getStatus().getNodeInfo() != null
                ? node.getStatus().getNodeInfo().getContainerRuntimeVersion()
                : null);
        // Status is the status string of the first Ready condition, e.g. "True"; String.valueOf
        // turns a missing Ready condition into the text "null", while missing status or conditions
        // give a real null.
        inventory.setStatus(node.getStatus() != null && node.getStatus().getConditions() != null
                ? String.valueOf(node.getStatus().getConditions().stream()
                .filter(condition -> condition.getType().equals("Ready"))
                .map(V1NodeCondition::getStatus).findFirst().orElse(null))
                : null);
        inventory.setArchitecture(node.getStatus() != null && node.getStatus().getNodeInfo() != null
                ? node.getStatus().getNodeInfo().getArchitecture()
                : null);
        // The Kubernetes uid loses its hyphens, so a 36-character uid becomes a 32-character uuid.
        inventory.setUuid(Objects.requireNonNull(node.getMetadata().getUid()).replace("-", ""));

        // Logged before devices are attached, so the trace JSON never shows them.
        if (logger.isTraceEnabled()) {
            logger.trace(String.format("Got kube node[name:%s]: %s", inventory.getName(), JSONObjectUtil.toJsonString(inventory)));
        }

        inventory.setPciDevices(new ArrayList<>());
        // Must run after setUuid: the GPU parsers stamp this uuid on each device as its hostUuid,
        // tying the devices to this node.
        inventory.setPciDevices(HamiGpuAnnotationUtils.getGpuInfos(node, inventory.getUuid()));

        return inventory;
    }

    /**
     * Builds a vGPU device for a pod; unlike the builder in HamiDeviceProtocolMapping it takes no
     * separate name, so deviceId serves as both name and IOMMU group, and the PCI address is
     * fixed.
     */
    private static PciDeviceTO createPciDeviceTO(String deviceId, String vendor, String model,
                                                 String ramSize, String hostUuid,
                                                 PciDeviceVirtStatus virtStatus,
                                                 Map<String, String> addOnInfo) {
        PciDeviceTO pciDevice = new PciDeviceTO();
        pciDevice.setName(deviceId);  // 使用 deviceId 作为 name
        pciDevice.setDeviceId(deviceId);
        pciDevice.setVendor(vendor);
        pciDevice.setIommuGroup(deviceId);
        // A vendor containing "nvidia" in any case gets 10de; every other vendor gets "Unknown".
        pciDevice.setVendorId(vendor.toLowerCase().contains("nvidia") ? "10de" : "Unknown");
        pciDevice.setDevice(model);
        pciDevice.setRamSize(ramSize);
        pciDevice.setType("GPU_Video_Controller");
        pciDevice.setVirtStatus(virtStatus.toString());
        pciDevice.setHostUuid(hostUuid);
        pciDevice.setPciDeviceAddress("0000:00:00.0"); // 默认PCI地址
        
        if (addOnInfo != null) {
            pciDevice.setAddonInfo(addOnInfo);
        }
        
        return pciDevice;
    }

    @Override
    public KubernetesNodeInventory getNode(ContainerManagementEndpointVO endpoint, NativeClusterInventory cluster, String nodeName) {
        CoreV1Api api = containerUtils.getK8SApi(cluster);
        try {
            // Reads one node by name; a missing node or failed call comes back as ApiException and
            // is rethrown unchecked.
            V1Node node = api.readNode(nodeName, null);
            return getKubernetesNodeInventory(cluster, node);
        } catch (ApiException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<KubernetesPodInventory> listPods(ContainerManagementEndpointVO endpoint, NativeHostInventory node) {
        // The API client is looked up by the node's cluster uuid rather than by a cluster
        // inventory.
        CoreV1Api api = containerUtils.getK8SApi(node.getClusterUuid());
        List<KubernetesPodInventory> inventories = new ArrayList<>();
        try {
            // Pods of all namespaces, but only those scheduled on the given node.
            V1PodList podList = api.listPodForAllNamespaces(
                    null,
                    null,
                    String.format("spec.nodeName=%s", node.getName()),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            // Each pod is converted before the phase check, so skipped pods still have a uuid for
            // the trace message.
            podList.getItems().forEach(pod -> {
                KubernetesPodInventory inventory = getKubernetesPodInventory(node, pod);
                // A pod whose phase is anything but Running or Succeeded is dropped; a pod without
                // status or phase is kept.
                if (pod.getStatus() != null && pod.getStatus().getPhase() != null) {
                    PodPhase phase = PodPhase.fromString(pod.getStatus().getPhase());
                    if (!PodPhase.RUNNING.equals(phase) && !PodPhase.SUCCEEDED.equals(phase)) {
                        logger.trace(String.format("Pod %s status is %s, skip", inventory.getUuid(), pod.getStatus().getPhase()));
                        return;
                    }
                }
                if (logger.isTraceEnabled()) {
                    logger.trace(String.format("Got kube pod[name:%s]: %s", inventory.getName(), JSONObjectUtil.toJsonString(inventory)));
                }
                inventories.add(inventory);
            });
        } catch (ApiException e) {
            // As in listNodes, an API failure discards every pod collected so far.
            throw new RuntimeException(e);
        }
        return inventories;
    }

    @NotNull
    private static KubernetesPodInventory getKubernetesPodInventory(NativeHostInventory node, V1Pod pod) {
        KubernetesPodInventory inventory = new KubernetesPodInventory();
        if (pod.getMetadata() != null && pod.getMetadata().getUid() != null) {
            // Hyphens are stripped the same way as for nodes; a pod without uid keeps no uuid and
            // is only warned about.
            inventory.setUuid(pod.getMetadata().getUid().replace("-", ""));
        } else {
            logger.warn(String.format("Pod %s has no uid", pod.getMetadata().getName()));
        }
        inventory.setName(Objects.requireNonNull(pod.getMetadata()).getName());
        inventory.setLabels(pod.getMetadata().getLabels());
        inventory.setNamespace(pod.getMetadata().getNamespace());
        inventory.setDescription(pod.getMetadata().getAnnotations() != null ? pod.getMetadata().getAnnotations().get("description") : null);
        inventory.setZoneUuid(node.getZoneUuid());
        inventory.setClusterUuid(node.getClusterUuid());
        inventory.setHostUuid(node.getUuid());
        // Only the first container is looked at: its image string becomes imageUuid and its
        // resource limits set cpuNum and memorySize.
        inventory.setImageUuid(pod.getSpec() != null && pod.getSpec().getContainers() != null && !pod.getSpec().getContainers().isEmpty()
                ? pod.getSpec().getContainers().get(0).getImage() : null);
        inventory.setType("UserContainer");
        inventory.setHypervisorType(NativeFactory.hypervisorType.toString());
        if (pod.getSpec() != null && !CollectionUtils.isEmpty(pod.getSpec().getContainers())
                && pod.getSpec().getContainers().get(0).getResources() != null) {
            Map<String, Quantity> limits = Objects.requireNonNull(pod.getSpec().getContainers().get(0).getResources()).getLimits();
            // Missing limits become an empty map, so both lookups below yield null instead of
            // failing.
            if (limits == null) {
                limits = Collections.emptyMap();
            }
            // Quantities are truncated toward zero: a cpu limit of 1500m gives 1, 500m gives 0,
            // and a memory limit of 1Gi gives 1073741824.
            inventory.setCpuNum(limits.get("cpu") != null
                    ? Integer.valueOf(limits.get("cpu").getNumber().toBigInteger().intValue())
                    : null);
            inventory.setMemorySize(limits.get("memory") != null
                    ? Long.valueOf(limits.get("memory").getNumber().toBigInteger().longValue())
                    : null);
        }
        inventory.setArchitecture(node.getArchitecture());
        // State is the raw pod phase text, or null when the pod has no status.
        inventory.setState(pod.getStatus() != null ? pod.getStatus().getPhase() : null);

        // 解析 vgpu 数据
        // hami.io/vgpu-devices-allocated=GPU-6cb4b609-22b8-ac83-8f7c-ab2ef8bb5e21,NVIDIA,4000,30:GPU-331f6add-56bb-f108-c0ad-8eac1c47fa1d,NVIDIA,4000,30:;
        inventory.setPciDeviceTOs(new ArrayList<>());
        // Entries are split on ':' and must have exactly four comma-separated fields; in the
        // sample above, the final ';' after the last ':' forms a one-field entry and is skipped.
        if (pod.getMetadata().getAnnotations() != null && pod.getMetadata().getAnnotations().containsKey("hami.io/vgpu-devices-allocated")) {
            for (String gpuInfo : pod.getMetadata().getAnnotations().get("hami.io/vgpu-devices-allocated").split(":")) {
                String[] gpuInfoArray = gpuInfo.split(",");
                if (gpuInfoArray.length != 4) {
                    logger.debug(String.format("Invalid vgpu info: %s", gpuInfo));
                    continue;
                }

                logger.debug(String.format("Got vgpu info: %s", gpuInfo));
                // 解析GPU信息
                String deviceId = gpuInfoArray[0];
                // Fields 0 to 2 are deviceId, vendor and ramSize; the fourth field is never read.
                // For the sample's first entry, ramSize 4000 becomes add-on memory "4000M".
                String vendor = gpuInfoArray[1];
                String ramSize = gpuInfoArray[2];
                // 创建PCI设备信息，填充addOnInfo
                Map<String, String> pciDeviceAddOnInfo = new HashMap<>();
                pciDeviceAddOnInfo.put("memory", String.format("%sM", ramSize));
                pciDeviceAddOnInfo.put("serialNumber", deviceId);
                pciDeviceAddOnInfo.put("isDriverLoaded", Boolean.TRUE.toString());

                // The vendor doubles as model, hostUuid is the node inventory's uuid rather than
                // the pod's, and every device gets status HAMI_VIRTUALIZED.
                PciDeviceTO pciDevice = createPciDeviceTO(
                        deviceId,
                        vendor,
                        vendor, // 使用vendor作为model
                        ramSize,
                        node.getUuid(),
                        PciDeviceVirtStatus.HAMI_VIRTUALIZED,
                        pciDeviceAddOnInfo
                );

                inventory.getPciDeviceTOs().add(pciDevice);
            }
        }

        return inventory;
    }
}
