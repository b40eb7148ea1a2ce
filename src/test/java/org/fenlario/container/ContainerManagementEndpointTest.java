/*
 * Drives endpoint operations end to end through the message bus of the node that NodeTestBase
 * starts; call sends each message to a named service and returns its reply or event. Each test
 * adds its own endpoint with addEndpoint and, where needed, syncs it into zone1, then checks the
 * outcome through the query service or through JPQL via rows. The tests cover the life of one
 * endpoint, the deletion of its synced rows, and the API checks the bus makes before the service
 * runs.
 */
package org.fenlario.container;

import java.util.List;

import org.fenlario.container.entity.ContainerManagementEndpointInventory;
import org.fenlario.container.message.APIAddContainerManagementEndpointMsg;
import org.fenlario.container.message.APIDeleteContainerManagementEndpointMsg;
import org.fenlario.container.message.APIDeleteContainerResourceFromEndpointMsg;
import org.fenlario.container.message.APIQueryContainerManagementEndpointMsg;
import org.fenlario.container.message.APIQueryContainerManagementEndpointReply;
import org.fenlario.container.message.APISyncContainerManagementEndpointMsg;
import org.fenlario.container.message.APIUpdateContainerManagementEndpointEvent;
import org.fenlario.container.message.APIUpdateContainerManagementEndpointMsg;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Adding, updating and deleting an endpoint, deleting its container resources, and the endpoint
 * query.
 */
class ContainerManagementEndpointTest extends NodeTestBase {
    /**
     * Sends a query with no conditions and returns its inventories; the tests filter the list by
     * uuid or by name themselves.
     */
    private static List<ContainerManagementEndpointInventory> queryEndpoints() throws Exception {
        APIQueryContainerManagementEndpointReply reply = call("query", new APIQueryContainerManagementEndpointMsg());
        return reply.getInventories();
    }

    @Test
    void addUpdateQueryAndDeleteAnEndpoint() throws Exception {
        String uuid = addEndpoint("Zaku");
        ContainerManagementEndpointInventory added = queryEndpoints().stream()
                .filter(inv -> inv.getUuid().equals(uuid)).findFirst().orElseThrow();
        // These assertions depend on addEndpoint creating the endpoint with the name e1 and the
        // address 127.0.0.1.
        assertEquals("e1", added.getName());
        assertEquals("127.0.0.1", added.getManagementIp());

        APIUpdateContainerManagementEndpointMsg update = new APIUpdateContainerManagementEndpointMsg();
        update.setUuid(uuid);
        // Only the port is set, yet the event must still show the old name and vendor, so the
        // update leaves fields it was not given untouched.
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
        // The sync comes first so there are host rows to delete; the assertFalse stops the test
        // from passing only because nothing was synced.
        assertTrue(sync(uuid, "zone1").isSuccess());
        assertFalse(rows("select h from NativeHostVO h where h.endpointUuid = '" + uuid + "'").isEmpty());

        APIDeleteContainerResourceFromEndpointMsg msg = new APIDeleteContainerResourceFromEndpointMsg();
        msg.setUuid(uuid);
        assertTrue(((MessageReply) call("container", msg)).isSuccess());

        // The endpoint itself must survive; only the rows synced from it go.
        assertTrue(queryEndpoints().stream().anyMatch(inv -> inv.getUuid().equals(uuid)));
        for (String entity : List.of("NativeHostVO", "NativeClusterVO", "ContainerImageVO", "ContainerBackupStorageVO")) {
            assertTrue(rows(String.format("select e from %s e where e.endpointUuid = '%s'", entity, uuid)).isEmpty(), entity);
        }
        // These two tables are checked without a filter, so the test assumes every VM and PCI
        // device row came from this endpoint's sync.
        assertTrue(rows("select v from VmInstanceVO v").isEmpty());
        assertTrue(rows("select d from PciDeviceVO d").isEmpty());
    }

    @Test
    void theBusChecksTheApiParamsBeforeTheServiceSeesTheMessage() throws Exception {
        APIAddContainerManagementEndpointMsg noPort = new APIAddContainerManagementEndpointMsg();
        noPort.setName("np");
        noPort.setManagementIp("127.0.0.1");
        noPort.setVendor("Zaku");
        noPort.setContainerAccessKeyId("k");
        noPort.setContainerAccessKeySecret("s");
        // The refusal text comes from the bus's mandatory-field check, and the query after it
        // shows no endpoint named np was stored.
        assertRefused("missing mandatory field[managementPort] of message[APIAddContainerManagementEndpointMsg]", noPort);
        assertTrue(queryEndpoints().stream().noneMatch(inv -> inv.getName().equals("np")));

        APIUpdateContainerManagementEndpointMsg update = new APIUpdateContainerManagementEndpointMsg();
        update.setUuid("nosuch");
        update.setManagementPort(1);
        // An unknown uuid is refused with the entity-lookup message before any update runs.
        assertRefused("invalid field[uuid]: no ContainerManagementEndpointVO[uuid:nosuch]", update);

        APISyncContainerManagementEndpointMsg sync = new APISyncContainerManagementEndpointMsg();
        sync.setUuid(addEndpoint("Zaku"));
        sync.setZoneUuid("nosuch");
        // The endpoint exists, so only the zone check can fail.
        assertRefused("invalid field[zoneUuid]: no ZoneVO[uuid:nosuch]", sync);

        APIDeleteContainerManagementEndpointMsg delete = new APIDeleteContainerManagementEndpointMsg();
        delete.setUuid("nosuch");
        // Deleting a missing endpoint still succeeds, unlike an update with the same unknown uuid.
        assertTrue(((MessageReply) call("container", delete)).isSuccess());
    }

    /**
     * Compares the full error details, so any change in the bus's wording breaks these tests.
     */
    private static void assertRefused(String details, Message msg) throws Exception {
        MessageReply reply = call("container", msg);
        assertFalse(reply.isSuccess());
        assertEquals(details, reply.getError().getDetails());
    }
}
