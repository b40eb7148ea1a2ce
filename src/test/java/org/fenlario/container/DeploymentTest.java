/*
 * Exercises the deployment messages against the cluster synced once in @BeforeAll, whose uuid and
 * numeric id stay in static fields for every test. Create and replace take the cluster uuid, while
 * read and delete take the numeric id; the helpers fill in the namespace default and short wait
 * settings. Waiting creates are checked for the pod uid and GPU id, failures for their exact error
 * text, and deletes for the removal of the pod's VM and PCI device rows, including a repeated
 * delete and one on an unknown cluster. One test sets the global kube config path and creates with
 * no cluster.
 */
package org.fenlario.container;

import io.kubernetes.client.custom.Quantity;
import io.kubernetes.client.openapi.models.V1Container;
import io.kubernetes.client.openapi.models.V1Deployment;
import io.kubernetes.client.openapi.models.V1DeploymentSpec;
import io.kubernetes.client.openapi.models.V1LabelSelector;
import io.kubernetes.client.openapi.models.V1ObjectMeta;
import io.kubernetes.client.openapi.models.V1Pod;
import io.kubernetes.client.openapi.models.V1PodSpec;
import io.kubernetes.client.openapi.models.V1PodStatus;
import io.kubernetes.client.openapi.models.V1PodTemplateSpec;
import io.kubernetes.client.openapi.models.V1ResourceRequirements;

import java.util.List;
import java.util.Map;

import org.fenlario.container.message.CreateDeploymentMsg;
import org.fenlario.container.message.CreateDeploymentReply;
import org.fenlario.container.message.DeleteDeploymentMsg;
import org.fenlario.container.message.ReadDeploymentMsg;
import org.fenlario.container.message.ReadDeploymentReply;
import org.fenlario.container.message.ReplaceDeploymentMsg;
import org.fenlario.container.message.ReplaceDeploymentReply;
import org.fenlario.core.config.GlobalConfigFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Deployments (create waiting for the pod, replace, read, delete) and the global kube config.
 */
class DeploymentTest extends NodeTestBase {
    /**
     * Device id that deployment() writes into the allocation annotation and that the replies must
     * echo as gpuDeviceId.
     */
    private static final String GPU = "GPU-6cb4b609-22b8-ac83-8f7c-ab2ef8bb5e21";
    private static String endpointUuid;
    private static String clusterUuid;
    private static Long clusterId;

    @BeforeAll
    static void syncACluster() throws Exception {
        endpointUuid = addEndpoint("Zaku");
        assertTrue(sync(endpointUuid, "zone1").isSuccess());
        // Uses the first cluster row returned; the id column is cast to Long because read and
        // delete take a Long clusterId.
        Object[] cluster = NodeTestBase.<Object[]>rows("select c.uuid, c.id from NativeClusterVO c").get(0);
        clusterUuid = (String) cluster[0];
        clusterId = (Long) cluster[1];
    }

    /** A deployment whose pod template carries the resource label and a HAMI GPU allocation. */
    private static V1Deployment deployment(String name, String image, Map<String, Quantity> limits) {
        // The label key is read from global config, so the selector, the pod labels and the
        // resource name used by delete all agree with the service's setting.
        String key = ContainerGlobalConfig.RESOURCE_LABEL_KEY.value(String.class);
        V1Container container = new V1Container().name("web").image(image)
                .resources(new V1ResourceRequirements().limits(limits));
        // The selector and the template labels share one key and value, the deployment name, so
        // the deployment's pods can be found by that label.
        return new V1Deployment().metadata(new V1ObjectMeta().name(name)).spec(new V1DeploymentSpec().replicas(1)
                .selector(new V1LabelSelector().matchLabels(Map.of(key, name)))
                .template(new V1PodTemplateSpec()
                        .metadata(new V1ObjectMeta().labels(Map.of(key, name))
                                .annotations(Map.of("hami.io/vgpu-devices-allocated", GPU + ",NVIDIA,4000,30:")))
                        .spec(new V1PodSpec().containers(List.of(container)))));
    }

    private static CreateDeploymentReply create(String cluster, boolean wait, V1Deployment deployment) throws Exception {
        CreateDeploymentMsg msg = new CreateDeploymentMsg();
        msg.setNamespace("default");
        msg.setClusterUuid(cluster);
        msg.setWaitPodReady(wait);
        // A small check interval and wait limit keep a create that waits from holding a test for
        // long.
        msg.setCheckPodStatusInterval(1);
        msg.setTimeToWaitPodReady(3L);
        msg.setDeployment(deployment);
        return call("container", msg);
    }

    private static CreateDeploymentReply create(String name) throws Exception {
        return create(clusterUuid, true, deployment(name, "nginx:1.25", null));
    }

    private static ReadDeploymentReply read(String name) throws Exception {
        ReadDeploymentMsg msg = new ReadDeploymentMsg();
        msg.setNamespace("default");
        msg.setDeploymentName(name);
        msg.setClusterId(clusterId);
        return call("container", msg);
    }

    private static MessageReply delete(String name, Long cluster) throws Exception {
        DeleteDeploymentMsg msg = new DeleteDeploymentMsg();
        msg.setNamespace("default");
        msg.setDeploymentName(name);
        // The resource name equals the deployment name because deployment() uses that name as the
        // label value.
        msg.setResourceName(name);
        msg.setClusterId(cluster);
        return call("container", msg);
    }

    /** The uid, without hyphens, of the stand-in's pod for the deployment. */
    private static String podUuid(String deploymentName) {
        // Copies the list before streaming it so changes made to it meanwhile do not disturb the
        // stream; a pod matches by the "<deployment>-" name prefix, and the first match wins.
        return List.copyOf(node.getKubernetes().pods).stream()
                .filter(p -> p.getMetadata().getName().startsWith(deploymentName + "-"))
                .map(p -> p.getMetadata().getUid().replace("-", "")).findFirst().orElse(null);
    }

    @Test
    void createWaitsForThePodAndGivesItsUuidAndGpu() throws Exception {
        String key = ContainerGlobalConfig.RESOURCE_LABEL_KEY.value(String.class);
        // A pending pod with the web1 label is added first, so the create must not take the first
        // labelled pod it sees but wait for the one its deployment made.
        V1Pod notScheduledYet = new V1Pod().metadata(new V1ObjectMeta().name("pending-web1").namespace("default")
                .uid("0b9f1c2d-3e4f-4a5b-8c6d-7e8f9a0b1c2d").labels(Map.of(key, "web1"))).status(new V1PodStatus().phase("Pending"));
        node.getKubernetes().pods.add(notScheduledYet);
        CreateDeploymentReply reply;
        try {
            reply = create("web1");
        } finally {
            node.getKubernetes().pods.remove(notScheduledYet);
        }
        assertTrue(reply.isSuccess(), () -> reply.getError().getDetails());
        assertEquals("web1", reply.getDeployment().getMetadata().getName());
        assertNotNull(reply.getPodUuid());
        // The reply's pod uuid must be the created pod's uid with hyphens stripped, not the
        // pending pod's.
        assertEquals(podUuid("web1"), reply.getPodUuid());
        assertEquals(GPU, reply.getGpuDeviceId());
    }

    @Test
    void replaceWaitsForTheNewPod() throws Exception {
        assertTrue(create("web2").isSuccess());
        ReplaceDeploymentMsg msg = new ReplaceDeploymentMsg();
        msg.setNamespace("default");
        msg.setClusterUuid(clusterUuid);
        msg.setDeploymentName("web2");
        msg.setWaitPodReady(true);
        msg.setCheckPodStatusInterval(1);
        msg.setTimeToWaitPodReady(3L);
        // Only the image changes, from 1.25 to 1.26; the reply must show the new image and the
        // pod's uuid.
        msg.setDeployment(deployment("web2", "nginx:1.26", null));
        ReplaceDeploymentReply reply = call("container", msg);

        assertTrue(reply.isSuccess(), () -> reply.getError().getDetails());
        assertEquals("nginx:1.26", reply.getDeployment().getSpec().getTemplate().getSpec().getContainers().get(0).getImage());
        assertEquals(podUuid("web2"), reply.getPodUuid());
        assertEquals(GPU, reply.getGpuDeviceId());

        // Reuses the same message with a GPU limit of 4, which leaves the new pod unschedulable,
        // so the replace must fail on the pending pod.
        msg.setDeployment(deployment("web2", "nginx:1.26", Map.of("nvidia.com/gpu", new Quantity("4"))));
        ReplaceDeploymentReply unschedulable = call("container", msg);
        assertFalse(unschedulable.isSuccess());
        assertTrue(unschedulable.getError().getDetails().startsWith("Pod is pending: Reason: Unschedulable"));
    }

    @Test
    void readGivesTheDeploymentOrNotFound() throws Exception {
        // Created without waiting, so only the deployment itself has to exist for read to find it.
        assertTrue(create(clusterUuid, false, deployment("web3", "nginx:1.25", null)).isSuccess());
        ReadDeploymentReply reply = read("web3");
        assertTrue(reply.isSuccess());
        assertEquals("web3", reply.getDeployment().getMetadata().getName());

        ReadDeploymentReply missing = read("nosuch");
        assertFalse(missing.isSuccess());
        assertEquals("Deployment not found: nosuch", missing.getError().getDetails());
    }

    @Test
    void deleteRemovesThePodsVmAndPciRowsAndTheDeployment() throws Exception {
        String podUuid = create("web4").getPodUuid();
        // The sync after the create writes the pod's VM and PCI device rows, which the two checks
        // below confirm before the delete.
        assertTrue(sync(endpointUuid, "zone1").isSuccess());
        assertTrue(Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, podUuid).isExists());
        assertTrue(Q.New(PciDeviceVO.class).eq(PciDeviceVO_.vmInstanceUuid, podUuid).isExists());

        assertTrue(delete("web4", clusterId).isSuccess());
        assertFalse(Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, podUuid).isExists());
        assertFalse(Q.New(PciDeviceVO.class).eq(PciDeviceVO_.vmInstanceUuid, podUuid).isExists());
        assertNull(podUuid("web4"));
        assertEquals("Deployment not found: web4", read("web4").getError().getDetails());

        // A second delete, and a delete on an unknown cluster id, both still succeed.
        assertTrue(delete("web4", clusterId).isSuccess());
        assertTrue(delete("web4", 999L).isSuccess());
    }

    @Test
    void withoutAClusterTheGlobalKubeConfigPathIsUsed() throws Exception {
        // Points the global kube.config.path setting at the local cluster's config file, which the
        // service falls back to when the message names no cluster.
        node.getBean(GlobalConfigFacade.class).updateValue(ContainerGlobalConfig.CATEGORY,
                "kube.config.path", node.getKubernetes().getKubeConfigPath());
        // With no cluster the create must go through the global config, and since it does not
        // wait, the reply carries no pod uuid.
        CreateDeploymentReply reply = create(null, false, deployment("web5", "nginx:1.25", null));
        assertTrue(reply.isSuccess(), () -> reply.getError().getDetails());
        assertNotNull(reply.getDeployment().getMetadata().getUid());
        assertNull(reply.getPodUuid());
        // read goes by the synced cluster's id yet finds web5, so both routes reach the same
        // cluster.
        assertEquals("web5", read("web5").getDeployment().getMetadata().getName());
    }

    @Test
    void anUnschedulablePodFailsTheCreate() throws Exception {
        CreateDeploymentReply reply = create(clusterUuid, true,
                deployment("big", "nginx:1.25", Map.of("nvidia.com/gpu", new Quantity("4"))));
        assertFalse(reply.isSuccess());
        String details = reply.getError().getDetails();
        assertTrue(details.startsWith("Pod is pending: Reason: Unschedulable, Message: "), details);
        assertTrue(details.contains("Insufficient nvidia.com/gpu"), details);
    }

    @Test
    void anExistingNameIsRefused() throws Exception {
        assertTrue(create(clusterUuid, false, deployment("web6", "nginx:1.25", null)).isSuccess());
        CreateDeploymentReply reply = create(clusterUuid, false, deployment("web6", "nginx:1.25", null));
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().getDetails().startsWith("Fail to create deployment, because of "));
        // The error text embeds the API server's response body, which for an existing name holds
        // code 409.
        assertTrue(reply.getError().getDetails().contains("\"code\":409"), reply.getError().getDetails());
    }
}
