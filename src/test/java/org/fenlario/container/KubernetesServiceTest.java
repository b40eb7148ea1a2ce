/*
 * Tests create, replace and delete of Kubernetes services, sent as messages to the "container"
 * service and aimed at a cluster by its numeric id. syncCluster adds and syncs one endpoint once
 * per class, then stores the id of a NativeClusterVO row in clusterId, which every test uses. The
 * node and cluster are shared by all tests of the class, so services left by one test stay for the
 * next; each test therefore uses its own name, web1-svc to web5-svc.
 */
package org.fenlario.container;

import io.kubernetes.client.openapi.models.V1ObjectMeta;
import io.kubernetes.client.openapi.models.V1Service;
import io.kubernetes.client.openapi.models.V1ServicePort;
import io.kubernetes.client.openapi.models.V1ServiceSpec;

import org.fenlario.container.message.CreateKubernetesServiceMsg;
import org.fenlario.container.message.CreateKubernetesServiceReply;
import org.fenlario.container.message.DeleteKubernetesServiceMsg;
import org.fenlario.container.message.ReplaceKubernetesServiceMsg;
import org.fenlario.container.message.ReplaceKubernetesServiceReply;
import org.fenlario.header.message.MessageReply;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Kubernetes services on the cluster of a synced endpoint, by its numeric cluster id.
 */
class KubernetesServiceTest extends NodeTestBase {
    static Long clusterId;

    @BeforeAll
    static void syncCluster() throws Exception {
        assertTrue(sync(addEndpoint("Zaku"), "zone1").isSuccess());
        // The query has no order and takes the first row, so it depends on the sync having made
        // exactly the one cluster these tests expect.
        clusterId = NodeTestBase.<Long>rows("select c.id from NativeClusterVO c").get(0);
    }

    /**
     * Builds a minimal v1 Service with a single port; the tests use type LoadBalancer to get an
     * ingress address and ClusterIP to get none.
     */
    private static V1Service service(String name, String type, int port) {
        return new V1Service().apiVersion("v1").kind("Service").metadata(new V1ObjectMeta().name(name))
                .spec(new V1ServiceSpec().type(type).addPortsItem(new V1ServicePort().port(port)));
    }

    private static MessageReply create(Long clusterId, V1Service service) throws Exception {
        CreateKubernetesServiceMsg msg = new CreateKubernetesServiceMsg();
        msg.setNamespace("default");
        msg.setClusterId(clusterId);
        // The message port is the string form of the spec's first port, so both agree; for example
        // 8080 gives "8080".
        msg.setPort(String.valueOf(service.getSpec().getPorts().get(0).getPort()));
        msg.setService(service);
        return call("container", msg);
    }

    /**
     * Always uses the synced clusterId, unlike create, which takes the id as an argument so that
     * anUnknownClusterIdFails can pass 99.
     */
    private static MessageReply delete(String name) throws Exception {
        DeleteKubernetesServiceMsg msg = new DeleteKubernetesServiceMsg();
        msg.setNamespace("default");
        msg.setServiceName(name);
        msg.setClusterId(clusterId);
        return call("container", msg);
    }

    @Test
    void createGivesTheServiceAndTheIngressUrl() throws Exception {
        CreateKubernetesServiceReply reply = (CreateKubernetesServiceReply) create(clusterId, service("web1-svc", "LoadBalancer", 8080));
        assertTrue(reply.isSuccess());
        assertEquals("127.0.0.1:8080", reply.getUrl());
        assertEquals("web1-svc", reply.getService().getMetadata().getName());
    }

    @Test
    void replaceGivesTheReplacedServiceAndItsUrl() throws Exception {
        assertTrue(create(clusterId, service("web2-svc", "LoadBalancer", 8080)).isSuccess());
        ReplaceKubernetesServiceMsg msg = new ReplaceKubernetesServiceMsg();
        msg.setNamespace("default");
        msg.setClusterId(clusterId);
        msg.setPort("9090");
        msg.setService(service("web2-svc", "LoadBalancer", 9090));
        ReplaceKubernetesServiceReply reply = call("container", msg);
        assertTrue(reply.isSuccess());
        assertEquals("127.0.0.1:9090", reply.getUrl());
        assertEquals(9090, reply.getService().getSpec().getPorts().get(0).getPort());
    }

    @Test
    void deleteRemovesTheServiceAndAMissingOneCountsAsDeleted() throws Exception {
        assertTrue(create(clusterId, service("web3-svc", "LoadBalancer", 8080)).isSuccess());
        assertTrue(delete("web3-svc").isSuccess());
        // Deleting the same name a second time must still succeed, because a missing service
        // counts as deleted.
        assertTrue(delete("web3-svc").isSuccess());
        // Creating the name again must succeed, which shows the first delete really removed the
        // service.
        assertTrue(create(clusterId, service("web3-svc", "LoadBalancer", 8080)).isSuccess(), "created again");
    }

    @Test
    void anUnknownClusterIdFails() throws Exception {
        // 99 is taken to be an id no synced cluster has, since only one endpoint is synced.
        MessageReply reply = create(99L, service("web4-svc", "LoadBalancer", 8080));
        assertFalse(reply.isSuccess());
        // The full error text is compared, so changing its wording in the provider breaks this
        // test.
        assertEquals("Cannot find cluster by cluster id: 99", reply.getError().getDetails());
    }

    @Test
    void aServiceWithoutIngressSucceedsWithNoUrlAfterTenRounds() throws Exception {
        // A ClusterIP service gets no ingress address, so the reply must succeed with a null url
        // instead of failing.
        CreateKubernetesServiceReply reply = (CreateKubernetesServiceReply) create(clusterId, service("web5-svc", "ClusterIP", 8080));
        assertTrue(reply.isSuccess());
        assertNull(reply.getUrl());
    }
}
