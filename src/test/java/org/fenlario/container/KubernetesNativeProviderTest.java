/*
 * Tests KubernetesNativeProvider against the Kubernetes API server and data that the node booted
 * by NodeTestBase supplies. Each call goes to the provider bean with an inventory built by
 * cluster() from the node's kubeconfig, or with a host row written by an endpoint sync. The tests
 * cover node listing with GPU mapping, single-node lookup including a 404 failure, and pod listing
 * filtered by node and phase. The node is booted once per class, so the failed pod added in
 * listPodsGivesTheRunningPodsOfThatNodeOnly stays on the server for any test that runs after it.
 */
package org.fenlario.container;

import io.kubernetes.client.openapi.ApiException;
import io.kubernetes.client.openapi.models.V1ObjectMeta;
import io.kubernetes.client.openapi.models.V1Pod;
import io.kubernetes.client.openapi.models.V1PodSpec;
import io.kubernetes.client.openapi.models.V1PodStatus;

import java.util.List;

import org.fenlario.container.entity.KubernetesNodeInventory;
import org.fenlario.container.entity.KubernetesPodInventory;
import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.container.entity.NativeHostVO;
import org.fenlario.pciDevice.PciDeviceTO;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * KubernetesNativeProvider's calls against the Kubernetes API server stand-in and its world file.
 */
class KubernetesNativeProviderTest extends NodeTestBase {
    /**
     * Looks the provider up in the booted node's bean context, so it is wired as the plugin runs
     * it rather than built by hand.
     */
    private static KubernetesNativeProvider provider() {
        return node.getBean(KubernetesNativeProvider.class);
    }

    /**
     * An inventory that is never saved; only uuid and kubeconfig are set, and the uuid "cluster1"
     * is what listNodes copies into every node's clusterUuid, as checked below.
     */
    private static NativeClusterInventory cluster() {
        NativeClusterInventory cluster = new NativeClusterInventory();
        cluster.setUuid("cluster1");
        cluster.setKubeConfig(node.getKubernetes().getKubeConfig());
        return cluster;
    }

    @Test
    void listNodesMapsEachNodeWithItsGpus() {
        List<KubernetesNodeInventory> nodes = provider().listNodes(null, cluster());

        // The names must come back in the server's order, node-1 then node-2, since later asserts
        // index the list by position.
        assertEquals(List.of("node-1", "node-2"), nodes.stream().map(KubernetesNodeInventory::getName).toList());
        KubernetesNodeInventory n1 = nodes.get(0);
        assertEquals("3f9a2c1e8b4d4e6f9a1b2c3d4e5f6a71", n1.getUuid());
        assertEquals("cluster1", n1.getClusterUuid());
        assertEquals("192.168.10.11", n1.getInternalIp());
        assertEquals("203.0.113.11", n1.getExternalIp());
        assertEquals("Ubuntu 22.04.4 LTS", n1.getOsImage());
        assertEquals("5.15.0-105-generic", n1.getKernelVersion());
        assertEquals("containerd://1.6.21", n1.getContainerRuntime());
        assertEquals("True", n1.getStatus());
        assertEquals("amd64", n1.getArchitecture());
        // Serials are read from each device's addonInfo under "serialNumber" and must keep the
        // server's order; node-1 carries two GPUs.
        assertEquals(List.of("GPU-6cb4b609-22b8-ac83-8f7c-ab2ef8bb5e21", "GPU-0a7e3d52-91c4-5b8f-d2e6-7f4a1c9b3e08"),
                n1.getPciDevices().stream().map(d -> d.getAddonInfo().get("serialNumber")).toList());
        // Only the first device is checked: its hostUuid must equal the uuid of the node it was
        // listed under.
        assertEquals(n1.getUuid(), n1.getPciDevices().get(0).getHostUuid());
        // node-2 carries DCU serials, so devices of a second node and of another kind are mapped
        // the same way.
        assertEquals(List.of("DCU-8f1a2b3c-0001", "DCU-8f1a2b3c-0002"),
                nodes.get(1).getPciDevices().stream().map(d -> d.getAddonInfo().get("serialNumber")).toList());
    }

    @Test
    void getNodeReadsOneNodeAndAnUnknownNameCarriesThe404() {
        KubernetesNodeInventory n2 = provider().getNode(null, cluster(), "node-2");
        assertEquals("7b1e4d2a5c6f4a8b9d0e1f2a3b4c5d82", n2.getUuid());
        assertEquals("192.168.10.12", n2.getInternalIp());

        // The provider does not return null for an unknown name; it throws a RuntimeException
        // whose cause is the client's ApiException with HTTP code 404.
        RuntimeException e = assertThrows(RuntimeException.class, () -> provider().getNode(null, cluster(), "nosuch"));
        assertEquals(404, assertInstanceOf(ApiException.class, e.getCause()).getCode());
    }

    @Test
    void listPodsGivesTheRunningPodsOfThatNodeOnly() throws Exception {
        // The sync must succeed first, because it writes the NativeHostVO rows that the next query
        // reads.
        assertEquals(true, sync(addEndpoint("Zaku"), "zone1").isSuccess());
        // get(0) fails with IndexOutOfBoundsException if the sync wrote no host named node-1.
        NativeHostVO vo = NodeTestBase.<NativeHostVO>rows("select h from NativeHostVO h where h.name = 'node-1'").get(0);
        NativeHostInventory host = NativeHostInventory.valueOf(vo);
        // A pod on node-1 in phase Failed, added so that the assert below shows listPods leaves
        // out pods that are not running.
        node.getKubernetes().pods.add(new V1Pod().metadata(new V1ObjectMeta().name("failed").namespace("default").uid("f-1"))
                .spec(new V1PodSpec().nodeName("node-1")).status(new V1PodStatus().phase("Failed")));

        List<KubernetesPodInventory> pods = provider().listPods(null, host);

        // Exactly one pod must remain: the failed pod and any pod of another node are left out.
        assertEquals(List.of("gpu-infer-5c7d9f8b6-q4xzt"), pods.stream().map(KubernetesPodInventory::getName).toList());
        KubernetesPodInventory pod = pods.get(0);
        assertEquals("9d2c7e416a3b4f8eb1d05e7f9a2c4b63", pod.getUuid());
        assertEquals(host.getUuid(), pod.getHostUuid());
        assertEquals(host.getClusterUuid(), pod.getClusterUuid());
        assertEquals(2, pod.getCpuNum());
        // Memory is in bytes: 1073741824 = 1024 × 1024 × 1024, that is 1 GiB.
        assertEquals(1073741824L, pod.getMemorySize());
        assertEquals("Running", pod.getState());
        assertEquals(1, pod.getPciDeviceTOs().size());
        PciDeviceTO vgpu = pod.getPciDeviceTOs().get(0);
        // The vGPU's device id is the serial of node-1's first GPU, which ties the pod's device to
        // the physical GPU that listNodes reports.
        assertEquals("GPU-6cb4b609-22b8-ac83-8f7c-ab2ef8bb5e21", vgpu.getDeviceId());
        // The memory share is kept as the string "4000M", unit included, not converted to a
        // number.
        assertEquals("4000M", vgpu.getAddonInfo().get("memory"));
        assertEquals(PciDeviceVirtStatus.HAMI_VIRTUALIZED.toString(), vgpu.getVirtStatus());
        assertEquals(host.getUuid(), vgpu.getHostUuid());
    }
}
