/*
 * Checks what the queries return after one sync of an endpoint into zone1, done once for the class
 * in @BeforeAll and shared by every test. The usage test reads the requested CPU summed over the
 * synced pods. The query test reads clusters, hosts and images back as inventories and
 * cross-checks the images against the database through Q. The last test stores an ordinary backup
 * storage row and checks that the backup-storage query includes it while leaving out every
 * container backup storage.
 */
package org.fenlario.container;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.container.entity.ContainerImageInventory;
import org.fenlario.container.entity.ContainerImageVO;
import org.fenlario.container.entity.ContainerImageVO_;
import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.container.message.APIGetContainerUsageMsg;
import org.fenlario.container.message.APIGetContainerUsageReply;
import org.fenlario.container.message.APIQueryContainerImageMsg;
import org.fenlario.container.message.APIQueryContainerImageReply;
import org.fenlario.container.message.APIQueryNativeClusterMsg;
import org.fenlario.container.message.APIQueryNativeClusterReply;
import org.fenlario.container.message.APIQueryNativeHostMsg;
import org.fenlario.container.message.APIQueryNativeHostReply;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.storage.backup.APIQueryBackupStorageMsg;
import org.fenlario.header.storage.backup.APIQueryBackupStorageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * After a sync of the shipped world file: container usage, the queries of the synced
 * rows, container backup storages hidden from backup-storage queries.
 */
class ContainerUsageAndQueryTest extends NodeTestBase {
    static String endpointUuid;

    @BeforeAll
    static void syncEndpoint() throws Exception {
        endpointUuid = addEndpoint("Zaku");
        assertTrue(sync(endpointUuid, "zone1").isSuccess());
    }

    @Test
    void usageSumsTheCpuOfTheSyncedPods() throws Exception {
        APIGetContainerUsageReply reply = call("container", new APIGetContainerUsageMsg());
        // Exactly one usage entry is expected, so adding another usage name breaks this test.
        assertEquals(1, reply.getUsages().size());
        assertEquals("container.requested.cpu.num", reply.getUsages().get(0).getName());
        assertEquals(2L, reply.getUsages().get(0).getValue()); // gpu-infer asks 2 cpu, web none
    }

    @Test
    void clustersHostsAndImagesAreQueriedAsInventories() throws Exception {
        APIQueryNativeClusterReply clusters = call("query", new APIQueryNativeClusterMsg());
        // Takes the first cluster without filtering, so the test relies on that one being the
        // synced cluster with version v1.27.4.
        NativeClusterInventory cluster = clusters.getInventories().get(0);
        assertEquals("v1.27.4", cluster.getVersion());
        // The kube config must point at the local API server over plain http; only the text up to
        // the port is checked.
        assertTrue(cluster.getKubeConfig().contains("server: http://127.0.0.1:"));

        APIQueryNativeHostReply hosts = call("query", new APIQueryNativeHostMsg());
        assertEquals(List.of("node-1", "node-2"), hosts.getInventories().stream()
                .map(NativeHostInventory::getName).sorted().collect(Collectors.toList()));
        // Each synced host records the endpoint it came from.
        assertTrue(hosts.getInventories().stream().allMatch(h -> endpointUuid.equals(h.getEndpointUuid())));

        APIQueryContainerImageReply images = call("query", new APIQueryContainerImageMsg());
        assertFalse(images.getInventories().isEmpty());
        for (ContainerImageInventory image : images.getInventories()) {
            assertEquals("1.25", image.getImageTag());
            assertEquals("registry.local/library/nginx:1.25", image.getRegistryUrl());
        }
        // The query's count must equal the number of image rows tagged 1.25, so the query hides no
        // image row with that tag.
        assertEquals(images.getInventories().size(), Q.New(ContainerImageVO.class).eq(ContainerImageVO_.imageTag, "1.25").count().intValue());
    }

    @Test
    void backupStorageQueriesLeaveOutContainerBackupStorages() throws Exception {
        BackupStorageVO other = new BackupStorageVO();
        other.setUuid("imagestore1");
        other.setName("store");
        other.setType("ImageStore");
        // Persisted straight through DatabaseFacade, not the API, so the query has an ordinary
        // backup storage beside the synced container ones.
        node.getBean(DatabaseFacade.class).persist(other);
        List<String> containerStorages = rows("select b.uuid from ContainerBackupStorageVO b");
        assertFalse(containerStorages.isEmpty());

        APIQueryBackupStorageReply reply = call("query", new APIQueryBackupStorageMsg());
        List<String> uuids = reply.getInventories().stream().map(BackupStorageInventory::getUuid).collect(Collectors.toList());
        assertTrue(uuids.contains("imagestore1"));
        // disjoint shows no container backup storage uuid is returned, while the contains check
        // above shows the reply is not simply empty.
        assertTrue(Collections.disjoint(uuids, containerStorages));
    }
}
