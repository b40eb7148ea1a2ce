/*
 * Shared base for the container tests: it boots one management node per test class from
 * stubs/world.json, closes it afterwards, and gives static helpers to send messages, run JPQL, add
 * an endpoint and sync it. The node is static, so all tests of a class share its database and bus.
 */
package org.fenlario.container;

import java.util.List;

import org.fenlario.container.message.APIAddContainerManagementEndpointEvent;
import org.fenlario.container.message.APIAddContainerManagementEndpointMsg;
import org.fenlario.container.message.APISyncContainerManagementEndpointMsg;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.standin.ManagementNode;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Boots the stand-in management node, with the plugin's XML and the shipped world file, once per
 * test class.
 */
abstract class NodeTestBase {
    /**
     * Null until boot runs; every helper below dereferences it.
     */
    static ManagementNode node;

    @BeforeAll
    static void boot() throws Exception {
        node = new ManagementNode("stubs/world.json");
    }

    @AfterAll
    static void shutdown() {
        node.close();
    }

    @SuppressWarnings("unchecked")
    static <T extends MessageReply> T call(String serviceId, Message msg) throws Exception {
        return (T) node.call(serviceId, msg);
    }

    static <T> List<T> rows(String jpql) {
        // Runs the query inside a transaction and returns its result list; the element type T is
        // not checked.
        return node.getBean(DatabaseFacade.class).inTransaction(em -> em.createQuery(jpql).getResultList());
    }

    static String addEndpoint(String vendor) throws Exception {
        APIAddContainerManagementEndpointMsg msg = new APIAddContainerManagementEndpointMsg();
        msg.setName("e1");
        msg.setManagementIp("127.0.0.1");
        msg.setManagementPort(6443);
        msg.setVendor(vendor);
        msg.setContainerAccessKeyId("k");
        msg.setContainerAccessKeySecret("s");
        APIAddContainerManagementEndpointEvent evt = call("container", msg);
        return evt.getInventory().getUuid();
    }

    /**
     * Returns the reply as it is, so callers must check isSuccess themselves.
     */
    static MessageReply sync(String endpointUuid, String zoneUuid) throws Exception {
        APISyncContainerManagementEndpointMsg msg = new APISyncContainerManagementEndpointMsg();
        msg.setUuid(endpointUuid);
        msg.setZoneUuid(zoneUuid);
        return call("container", msg);
    }
}
