/*
 * Drives the container endpoint sync against the Kubernetes world held by the test node and checks
 * the rows it writes. Each test creates endpoints through endpoint(), which records them so
 * deleteEndpoints can send a delete message for each one after the test. Tests that edit the
 * shared world JSON, its nodes or pods, or a global config undo the change in a finally block,
 * because later tests sync the same world and expect its stock counts. The helpers rows, find and
 * counts read the database through DatabaseFacade, while sync, call and addEndpoint come from
 * NodeTestBase.
 */
package org.fenlario.container;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.kubernetes.client.openapi.models.V1Container;
import io.kubernetes.client.openapi.models.V1Node;
import io.kubernetes.client.openapi.models.V1ObjectMeta;
import io.kubernetes.client.openapi.models.V1Pod;
import io.kubernetes.client.openapi.models.V1PodSpec;
import io.kubernetes.client.openapi.models.V1PodStatus;
import org.fenlario.container.entity.NativeHostVO;
import org.fenlario.container.message.APIDeleteContainerManagementEndpointMsg;
import org.fenlario.container.message.SyncContainerManagementEndpointMsg;
import org.fenlario.core.Platform;
import org.fenlario.core.config.GlobalConfigFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.pciDevice.PciDeviceStatus;
import org.fenlario.pciDevice.PciDeviceType;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Endpoint sync by API, by SyncContainerManagementEndpointMsg and periodically, then the
 * rules of the sync chain. Each test adds its own endpoints and deletes them with their rows.
 */
class EndpointSyncTest extends NodeTestBase {
    /**
     * Uuids of rows the sync derives from the world: the tests expect NODE_1 and NODE_2 as host
     * rows and INFER_POD and WEB_POD as VM rows, with INFER_POD on NODE_1 and WEB_POD removed
     * along with NODE_2.
     */
    private static final String NODE_1 = "3f9a2c1e8b4d4e6f9a1b2c3d4e5f6a71";
    private static final String NODE_2 = "7b1e4d2a5c6f4a8b9d0e1f2a3b4c5d82";
    private static final String INFER_POD = "9d2c7e416a3b4f8eb1d05e7f9a2c4b63";
    private static final String WEB_POD = "c4e8a1f27b3d4c9e8f0a2d6b5e1c7a94";
    /**
     * Every endpoint a test creates, in creation order, which deleteEndpoints walks after each
     * test.
     */
    private final List<String> endpoints = new ArrayList<>();

    /**
     * Creates an endpoint of the given vendor, records it for cleanup and returns its uuid, which
     * is the element just added.
     */
    private String endpoint(String vendor) throws Exception {
        endpoints.add(addEndpoint(vendor));
        return endpoints.get(endpoints.size() - 1);
    }

    /**
     * Sends one delete message per recorded endpoint; replies are not checked, so a failed delete
     * does not fail the test.
     */
    @AfterEach
    void deleteEndpoints() throws Exception {
        for (String uuid : endpoints) {
            APIDeleteContainerManagementEndpointMsg msg = new APIDeleteContainerManagementEndpointMsg();
            msg.setUuid(uuid);
            call("container", msg);
        }
    }

    /**
     * Runs a JPQL query that binds its single :uuid parameter inside a transaction; the element
     * type is whatever the caller assigns, unchecked.
     */
    private static <T> List<T> rows(String jpql, String uuid) {
        return node.getBean(DatabaseFacade.class).inTransaction(em -> em.createQuery(jpql).setParameter("uuid", uuid).getResultList());
    }

    private static <T> T find(String uuid, Class<T> entity) {
        return node.getBean(DatabaseFacade.class).findByUuid(uuid, entity);
    }

    /**
     * Syncs through SyncContainerManagementEndpointMsg, which carries no zone, unlike the sync(ep,
     * zone) API path used elsewhere.
     */
    private static MessageReply syncByMessage(String endpointUuid) throws Exception {
        SyncContainerManagementEndpointMsg msg = new SyncContainerManagementEndpointMsg();
        msg.setUuid(endpointUuid);
        return call("container", msg);
    }

    /**
     * Checks both that the reply failed and the exact error details text.
     */
    private static void assertFails(String details, MessageReply reply) {
        assertFalse(reply.isSuccess());
        assertEquals(details, reply.getError().getDetails());
    }

    /**
     * First entry of the world's endpoints array; every endpoint here syncs against this same
     * JSON, so any edit to it must be undone.
     */
    private static JsonObject worldEndpoint() {
        return node.getKubernetes().getWorld().getAsJsonArray("endpoints").get(0).getAsJsonObject();
    }

    /** Clusters, hosts, VMs, devices, backup storages, images and image refs of the endpoint. */
    private static List<Object> counts(String ep) {
        // VMs, devices and image refs get no endpoint filter here, so they are counted through the
        // hosts or backup storages of the endpoint.
        String hosts = "(select h.uuid from NativeHostVO h where h.endpointUuid = :uuid)";
        // The order of these queries fixes the positions in the returned list: clusters, hosts,
        // VMs, devices, storages, images, refs, each count coming back as a Long.
        return Stream.of("select count(c) from NativeClusterVO c where c.endpointUuid = :uuid",
                "select count(h) from NativeHostVO h where h.endpointUuid = :uuid",
                "select count(v) from VmInstanceVO v where v.hostUuid in " + hosts,
                "select count(d) from PciDeviceVO d where d.hostUuid in " + hosts,
                "select count(b) from ContainerBackupStorageVO b where b.endpointUuid = :uuid",
                "select count(i) from ContainerImageVO i where i.endpointUuid = :uuid",
                "select count(r) from ImageBackupStorageRefVO r where r.backupStorageUuid in "
                        + "(select b.uuid from ContainerBackupStorageVO b where b.endpointUuid = :uuid)")
                .map(jpql -> rows(jpql, ep).get(0)).toList();
    }

    @Test
    void syncByApiStoresTheWorldOnceInTheGivenZone() throws Exception {
        String ep = endpoint("Zaku");
        assertTrue(sync(ep, "zone1").isSuccess());
        List<Object> counts = counts(ep);
        // A stock world gives 1 cluster, 2 hosts, 2 VMs, 5 devices, 1 backup storage, 2 images and
        // 2 image refs.
        assertEquals(List.of(1L, 2L, 2L, 5L, 1L, 2L, 2L), counts);
        NativeHostVO host = find(NODE_1, NativeHostVO.class);
        assertEquals(List.of("zone1", "x86_64", "Connected", "Enabled"), List.of(host.getZoneUuid(), host.getArchitecture(),
                host.getStatus().toString(), host.getState().toString()));
        VmInstanceVO vm = find(INFER_POD, VmInstanceVO.class);
        assertEquals(List.of(NODE_1, "default", 2, 1073741824L), List.of(vm.getHostUuid(), vm.getDescription(), vm.getCpuNum(), vm.getMemorySize()));
        // The pod's vGPU is stored as a device bound to its VM, Attached and HAMI_VIRTUALIZED.
        List<PciDeviceVO> vgpus = rows("select d from PciDeviceVO d where d.vmInstanceUuid = :uuid", INFER_POD);
        assertEquals(List.of(List.of(PciDeviceStatus.Attached, PciDeviceVirtStatus.HAMI_VIRTUALIZED)),
                vgpus.stream().map(d -> List.of(d.getStatus(), d.getVirtStatus())).toList());
        // One image per architecture, which is why images and refs both count 2 above.
        assertEquals(List.of("aarch64", "x86_64"),
                rows("select i.architecture from ContainerImageVO i where i.endpointUuid = :uuid order by i.architecture", ep));
        assertEquals(List.of("zone1"), rows("select r.zoneUuid from BackupStorageZoneRefVO r where r.backupStorageUuid in "
                + "(select b.uuid from ContainerBackupStorageVO b where b.endpointUuid = :uuid)", ep));

        // A second sync in the same zone must update in place, so every count stays as it was.
        assertTrue(sync(ep, "zone1").isSuccess());
        assertEquals(counts, counts(ep));
    }

    @Test
    void syncByApiRefusesAnotherZoneAVendorWithoutProviderAndAnEndpointWithoutClusters() throws Exception {
        String ep = endpoint("Zaku");
        assertTrue(sync(ep, "zone1").isSuccess());
        // Once synced to zone1, an endpoint refuses a sync into another zone.
        assertFails("Zone[zone2] is not the same as endpoint[" + ep + "]", sync(ep, "zone2"));
        assertFails("No provider found for vendor[Acme]", sync(endpoint("Acme"), "zone1"));
        String kubernetes = endpoint("kubernetes");
        // The kubernetes vendor fails without writing anything, so no cluster or host rows exist
        // for it afterwards.
        assertFails("Kubernetes does not support multiple clusters", sync(kubernetes, "zone1"));
        assertEquals(List.of(0L, 0L), counts(kubernetes).subList(0, 2));

        // Removing clusters from the shared world makes a new endpoint sync with no cluster;
        // finally puts the same array back so later tests see it.
        JsonArray clusters = worldEndpoint().remove("clusters").getAsJsonArray();
        try {
            String noCluster = endpoint("Zaku");
            assertFails("No cluster found for endpoint[" + noCluster + "]", sync(noCluster, "zone1"));
        } finally {
            worldEndpoint().add("clusters", clusters);
        }
    }

    @Test
    void syncByMessageTakesTheZoneOfTheEndpointsClusters() throws Exception {
        String never = endpoint("Zaku");
        // An endpoint never synced has no clusters, so the message path has no zone to use.
        assertFails("No zone found for endpoint[" + never + "]", syncByMessage(never));
        String ep = endpoint("Zaku");
        assertTrue(sync(ep, "zone1").isSuccess());
        // Deleting one VM row lets the test see the message sync recreate it.
        node.getBean(DatabaseFacade.class).inTransaction(em -> em.createQuery("delete from VmInstanceVO v where v.uuid = :uuid")
                .setParameter("uuid", WEB_POD).executeUpdate());

        assertTrue(syncByMessage(ep).isSuccess());
        // The recreated VM gets the zone of the endpoint's clusters, zone1 from the earlier API
        // sync.
        assertEquals("zone1", find(WEB_POD, VmInstanceVO.class).getZoneUuid());
    }

    @Test
    void thePeriodicSyncBringsInAPodAddedAfterTheFirstSync() throws Exception {
        String ep = endpoint("Zaku");
        assertTrue(sync(ep, "zone1").isSuccess());
        V1Pod pod = new V1Pod().metadata(new V1ObjectMeta().name("late").namespace("default").uid("5a1c2e3f-4b5d-4e6f-8a9b-0c1d2e3f4a5b"))
                .spec(new V1PodSpec().nodeName("node-2").addContainersItem(new V1Container().name("late").image("nginx")))
                .status(new V1PodStatus().phase("Running"));
        // The pod is added to the world only after the first sync, so only a later periodic sync
        // can create its VM.
        node.getKubernetes().pods.add(pod);
        GlobalConfigFacade configs = node.getBean(GlobalConfigFacade.class);
        try {
            // A 2 second interval starts periodic syncs; the loop polls at most 100 times at 200
            // ms, about 20 seconds, until the VM row appears under the pod uid with its hyphens
            // removed.
            configs.updateValue("container", "sync.container.resource.interval.seconds", "2");
            for (int i = 0; i < 100 && find("5a1c2e3f4b5d4e6f8a9b0c1d2e3f4a5b", VmInstanceVO.class) == null; i++) {
                Thread.sleep(200);
            }
            // The pod names node-2, so its VM must sit on the NODE_2 host.
            assertEquals(NODE_2, find("5a1c2e3f4b5d4e6f8a9b0c1d2e3f4a5b", VmInstanceVO.class).getHostUuid());
        } finally {
            // Restoring a 3600 second interval and removing the pod keep later tests free of extra
            // syncs and rows.
            configs.updateValue("container", "sync.container.resource.interval.seconds", "3600");
            node.getKubernetes().pods.remove(pod);
            syncByMessage(ep); // waits for a periodic sync still running
        }
    }

    @Test
    void syncLeavesTheHostsOfAnotherEndpointAndTheirVmsAlone() throws Exception {
        String ep = endpoint("Zaku");
        assertTrue(sync(ep, "zone1").isSuccess());
        // A host of a second endpoint, placed in the same cluster as NODE_1 and holding its own VM
        // row, neither of them in the world.
        NativeHostVO other = new NativeHostVO();
        other.setUuid(Platform.getUuid());
        other.setName("node-9");
        other.setEndpointUuid(endpoint("Zaku"));
        other.setClusterUuid(find(NODE_1, NativeHostVO.class).getClusterUuid());
        VmInstanceVO vm = new VmInstanceVO();
        vm.setUuid(Platform.getUuid());
        vm.setName("vm-9");
        vm.setHostUuid(other.getUuid());
        DatabaseFacade dbf = node.getBean(DatabaseFacade.class);
        dbf.persist(other);
        dbf.persist(vm);

        // Resyncing ep must prune only hosts of ep, so the other endpoint's VM survives.
        assertTrue(sync(ep, "zone1").isSuccess());
        assertNotNull(find(vm.getUuid(), VmInstanceVO.class));
    }

    @Test
    void aNodeOrAClusterGoneFromTheWorldTakesItsRowsOnTheNextSync() throws Exception {
        String ep = endpoint("Zaku");
        assertTrue(sync(ep, "zone1").isSuccess());
        // Removing the second world node must drop the NODE_2 host and the WEB_POD VM on it while
        // NODE_1 stays; the node is put back at the same index.
        V1Node node2 = node.getKubernetes().nodes.remove(1);
        try {
            assertTrue(sync(ep, "zone1").isSuccess());
            assertNull(find(NODE_2, NativeHostVO.class));
            assertNull(find(WEB_POD, VmInstanceVO.class));
            assertNotNull(find(NODE_1, NativeHostVO.class));
        } finally {
            node.getKubernetes().nodes.add(1, node2);
        }

        JsonObject cluster = worldEndpoint().getAsJsonArray("clusters").get(0).getAsJsonObject();
        // Changing the world cluster id makes the next sync replace the cluster row; id 1 is
        // restored afterwards for later tests.
        cluster.addProperty("id", 2);
        try {
            assertTrue(sync(ep, "zone1").isSuccess());
        } finally {
            cluster.addProperty("id", 1);
        }
        List<String> clusters = rows("select c.uuid from NativeClusterVO c where c.endpointUuid = :uuid", ep);
        // Only one cluster row remains, now with id 2, and the host and VM point to its uuid.
        assertEquals(List.of(2L), rows("select c.id from NativeClusterVO c where c.endpointUuid = :uuid", ep));
        assertEquals(clusters.get(0), find(NODE_1, NativeHostVO.class).getClusterUuid());
        assertEquals(clusters.get(0), find(INFER_POD, VmInstanceVO.class).getClusterUuid());
    }

    @Test
    void imagesWithNoTagCountAndTagsWithNoArchitecturesAreSkippedAndUnknownArchitecturesShareOneImage() throws Exception {
        JsonArray images = worldEndpoint().getAsJsonArray("repositories").get(0).getAsJsonObject().getAsJsonArray("images");
        // A tagCount of 0 drops the whole image even though it lists a tag.
        JsonObject noTagCount = JsonParser.parseString("{\"name\":\"busybox\",\"tagCount\":0,\"tags\":[{\"name\":\"1.36\",\"architectures\":\"amd64\"}]}").getAsJsonObject();
        // A tag whose architectures string is blank contributes nothing, so alpine gets no row.
        JsonObject noArchitectures = JsonParser.parseString("{\"name\":\"alpine\",\"tagCount\":1,\"tags\":[{\"name\":\"3.19\",\"architectures\":\" \"}]}").getAsJsonObject();
        // Two unrecognised architectures yield one image with one backup storage ref, not one per
        // architecture.
        JsonObject unknownArchitectures = JsonParser.parseString("{\"name\":\"odd\",\"tagCount\":1,\"tags\":[{\"name\":\"1\",\"architectures\":\"mips, riscv\"}]}").getAsJsonObject();
        images.add(noTagCount);
        images.add(noArchitectures);
        images.add(unknownArchitectures);
        try {
            String ep = endpoint("Zaku");
            assertTrue(sync(ep, "zone1").isSuccess());
            // nginx is the stock image, while busybox and alpine are absent.
            assertEquals(List.of("nginx", "odd"), rows("select distinct i.name from ContainerImageVO i where i.endpointUuid = :uuid order by i.name", ep));
            assertEquals(List.of(1L), rows("select count(r) from ImageBackupStorageRefVO r where r.imageUuid in "
                    + "(select i.uuid from ContainerImageVO i where i.endpointUuid = :uuid and i.name = 'odd')", ep));
        } finally {
            // The added images leave the shared world whether or not the assertions pass.
            images.remove(noTagCount);
            images.remove(noArchitectures);
            images.remove(unknownArchitectures);
        }
    }

    @Test
    void hamiDevicesWithNoVmAreDeletedAndThoseInUseMarkedAttached() throws Exception {
        String ep = endpoint("Zaku");
        assertTrue(sync(ep, "zone1").isSuccess());
        // Two device rows outside the world on NODE_2, both Active: one with no VM and one bound
        // to WEB_POD.
        PciDeviceVO unused = hamiDevice(null);
        PciDeviceVO inUse = hamiDevice(WEB_POD);
        try {
            // The sync deletes the unbound HAMI device and marks the bound one Attached.
            assertTrue(sync(ep, "zone1").isSuccess());
            assertNull(find(unused.getUuid(), PciDeviceVO.class));
            assertEquals(PciDeviceStatus.Attached, find(inUse.getUuid(), PciDeviceVO.class).getStatus());
        } finally {
            // Only the bound device still exists to remove here.
            node.getBean(DatabaseFacade.class).removeByPrimaryKey(inUse.getUuid(), PciDeviceVO.class);
        }
    }

    /**
     * Persists an Active HAMI_VIRTUALIZED GPU row on NODE_2; the device id is built from the fresh
     * uuid so each call gets its own.
     */
    private static PciDeviceVO hamiDevice(String vmUuid) {
        PciDeviceVO vo = new PciDeviceVO();
        vo.setUuid(Platform.getUuid());
        vo.setName("vgpu");
        vo.setHostUuid(NODE_2);
        vo.setVmInstanceUuid(vmUuid);
        vo.setDeviceId("GPU-" + vo.getUuid());
        vo.setType(PciDeviceType.GPU_Video_Controller);
        vo.setStatus(PciDeviceStatus.Active);
        vo.setVirtStatus(PciDeviceVirtStatus.HAMI_VIRTUALIZED);
        node.getBean(DatabaseFacade.class).persist(vo);
        return vo;
    }
}
