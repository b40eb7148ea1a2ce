package org.fenlario.container;

import java.util.List;

import org.fenlario.container.entity.ContainerManagementEndpointInventory;
import org.fenlario.container.message.APIDeleteContainerManagementEndpointMsg;
import org.fenlario.container.message.APIDeleteContainerResourceFromEndpointMsg;
import org.fenlario.container.message.APIQueryContainerManagementEndpointMsg;
import org.fenlario.container.message.APIQueryContainerManagementEndpointReply;
import org.fenlario.container.message.APIUpdateContainerManagementEndpointEvent;
import org.fenlario.container.message.APIUpdateContainerManagementEndpointMsg;
import org.fenlario.header.message.MessageReply;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Jobs 1-4 and the endpoint query of job 16.
 */
class ContainerManagementEndpointTest extends NodeTestBase {
    private static List<ContainerManagementEndpointInventory> queryEndpoints() throws Exception {
        APIQueryContainerManagementEndpointReply reply = call("query", new APIQueryContainerManagementEndpointMsg());
        return reply.getInventories();
    }

    @Test
    void addUpdateQueryAndDeleteAnEndpoint() throws Exception {
        String uuid = addEndpoint("Zaku");
        ContainerManagementEndpointInventory added = queryEndpoints().stream()
                .filter(inv -> inv.getUuid().equals(uuid)).findFirst().orElseThrow();
        assertEquals("e1", added.getName());
        assertEquals("127.0.0.1", added.getManagementIp());

        APIUpdateContainerManagementEndpointMsg update = new APIUpdateContainerManagementEndpointMsg();
        update.setUuid(uuid);
        update.setManagementPort(7443);
        APIUpdateContainerManagementEndpointEvent updated = call("container", update);
        assertEquals(7443, updated.getInventory().getManagementPort());
        assertEquals("e1", updated.getInventory().getName());
        assertEquals("Zaku", updated.getInventory().getVendor());

        APIDeleteContainerManagementEndpointMsg delete = new APIDeleteContainerManagementEndpointMsg();
        delete.setUuid(uuid);
        assertTrue(((MessageReply) call("container", delete)).isSuccess());
        assertTrue(queryEndpoints().stream().noneMatch(inv -> inv.getUuid().equals(uuid)));
    }

    @Test
    void deletingContainerResourcesKeepsTheEndpointButDropsItsRows() throws Exception {
        String uuid = addEndpoint("Zaku");
        assertTrue(sync(uuid, "zone1").isSuccess());
        assertFalse(rows("select h from NativeHostVO h where h.endpointUuid = '" + uuid + "'").isEmpty());

        APIDeleteContainerResourceFromEndpointMsg msg = new APIDeleteContainerResourceFromEndpointMsg();
        msg.setUuid(uuid);
        assertTrue(((MessageReply) call("container", msg)).isSuccess());

        assertTrue(queryEndpoints().stream().anyMatch(inv -> inv.getUuid().equals(uuid)));
        for (String entity : List.of("NativeHostVO", "NativeClusterVO", "ContainerImageVO", "ContainerBackupStorageVO")) {
            assertTrue(rows(String.format("select e from %s e where e.endpointUuid = '%s'", entity, uuid)).isEmpty(), entity);
        }
        assertTrue(rows("select v from VmInstanceVO v").isEmpty());
    }

    @Test
    void aMessageForAnUnknownEndpointFails() throws Exception {
        APIDeleteContainerResourceFromEndpointMsg msg = new APIDeleteContainerResourceFromEndpointMsg();
        msg.setUuid("nosuch");
        MessageReply reply = call("container", msg);
        assertFalse(reply.isSuccess());
        assertEquals("Cannot find ContainerManagementEndpointVO[uuid:nosuch]", reply.getError().getDetails());
        assertFalse(queryEndpoints() == null);
    }
}
