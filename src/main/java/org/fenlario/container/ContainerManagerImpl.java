/*
 * Runs the container service of the platform. It stores container management endpoints, hands
 * messages addressed to a stored endpoint to a ContainerEndpointBase built for that message, and
 * drives a Kubernetes cluster through the official Java client to manage deployments and services.
 * handleMessage splits incoming messages into endpoint pass-through, API messages and local
 * messages. Local create, replace and delete handlers can block the handling thread while they
 * poll pods or load balancer status, sleeping between polls. A periodic task, resubmitted whenever
 * its interval config changes, sends one sync message per endpoint from the management node that
 * owns the task. Pods are tied to database rows by their Kubernetes uid with hyphens removed.
 */
package org.fenlario.container;

import io.kubernetes.client.openapi.ApiClient;
import io.kubernetes.client.openapi.ApiException;
import io.kubernetes.client.openapi.apis.AppsV1Api;
import io.kubernetes.client.openapi.apis.CoreV1Api;
import io.kubernetes.client.openapi.models.V1ContainerState;
import io.kubernetes.client.openapi.models.V1ContainerStatus;
import io.kubernetes.client.openapi.models.V1DeleteOptions;
import io.kubernetes.client.openapi.models.V1Deployment;
import io.kubernetes.client.openapi.models.V1Pod;
import io.kubernetes.client.openapi.models.V1PodCondition;
import io.kubernetes.client.openapi.models.V1PodList;
import io.kubernetes.client.openapi.models.V1Service;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.container.entity.ContainerManagementEndpointInventory;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.container.message.APIAddContainerManagementEndpointEvent;
import org.fenlario.container.message.APIAddContainerManagementEndpointMsg;
import org.fenlario.container.message.APIGetContainerUsageMsg;
import org.fenlario.container.message.APIGetContainerUsageReply;
import org.fenlario.container.message.APIUpdateContainerManagementEndpointEvent;
import org.fenlario.container.message.APIUpdateContainerManagementEndpointMsg;
import org.fenlario.container.message.ContainerMessage;
import org.fenlario.container.message.CreateDeploymentMsg;
import org.fenlario.container.message.CreateDeploymentReply;
import org.fenlario.container.message.CreateKubernetesServiceMsg;
import org.fenlario.container.message.CreateKubernetesServiceReply;
import org.fenlario.container.message.DeleteDeploymentMsg;
import org.fenlario.container.message.DeleteDeploymentReply;
import org.fenlario.container.message.DeleteKubernetesServiceMsg;
import org.fenlario.container.message.DeleteKubernetesServiceReply;
import org.fenlario.container.message.ReadDeploymentMsg;
import org.fenlario.container.message.ReadDeploymentReply;
import org.fenlario.container.message.ReplaceDeploymentMsg;
import org.fenlario.container.message.ReplaceDeploymentReply;
import org.fenlario.container.message.ReplaceKubernetesServiceMsg;
import org.fenlario.container.message.ReplaceKubernetesServiceReply;
import org.fenlario.container.message.SyncContainerManagementEndpointMsg;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorableValue;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Registered on the bus under a local service id built from SERVICE_ID. start schedules the
 * endpoint sync; stop only returns true.
 */
public class ContainerManagerImpl extends AbstractService implements ContainerManager {
    protected static final CLogger logger = Utils.getLogger(ContainerManagerImpl.class);

    @Autowired
    CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRegistry;
    @Autowired
    private ContainerUtils containerUtils;
    @Autowired
    private ResourceDestinationMaker destinationMaker;
    @Autowired
    private ThreadFacade thdf;

    /**
     * Handle of the currently scheduled sync task. It is replaced only inside the synchronized
     * submitTaskToSyncContainerManagementEndpoint, which cancels the old task first, so
     * resubmitting from here never leaves two sync tasks scheduled.
     */
    Future<Void> syncContainerManagementEndpointTask = null;

    public ContainerManagerImpl() {


    }

    /**
     * Persists a new endpoint record from the API message and publishes its inventory as the event
     * for that message id. A caller-supplied resource uuid becomes the primary key when present;
     * otherwise a fresh platform uuid is generated.
     */
    void handle(APIAddContainerManagementEndpointMsg msg) {
        ContainerManagementEndpointVO cvm = new ContainerManagementEndpointVO();
        if (msg.getResourceUuid() != null) {
            cvm.setUuid(msg.getResourceUuid());
        } else {
            cvm.setUuid(Platform.getUuid());
        }
        cvm.setManagementIp(msg.getManagementIp());
        cvm.setVendor(msg.getVendor());
        cvm.setManagementPort(msg.getManagementPort());
        cvm.setAccessKeyId(msg.getContainerAccessKeyId());
        cvm.setAccessKeySecret(msg.getContainerAccessKeySecret());
        cvm.setDescription(msg.getDescription());
        cvm.setName(msg.getName());
        dbf.persist(cvm);

        APIAddContainerManagementEndpointEvent event = new APIAddContainerManagementEndpointEvent(msg.getId());
        event.setInventory(ContainerManagementEndpointInventory.valueOf(cvm));
        bus.publish(event);
    }

    /**
     * Partial update: only the management IP, vendor and port are copied, and only when non-null,
     * so a field the message omits keeps its stored value. Name, description and access keys are
     * not changed here. The entity returned by updateAndRefresh, not the in-memory one, feeds the
     * published inventory.
     */
    void handle(APIUpdateContainerManagementEndpointMsg msg){
        ContainerManagementEndpointVO cvm = dbf.findByUuid(msg.getUuid(), ContainerManagementEndpointVO.class);
        if (msg.getManagementIp() != null) {
            cvm.setManagementIp(msg.getManagementIp());
        }

        if (msg.getVendor() != null) {
            cvm.setVendor(msg.getVendor());
        }

        if (msg.getManagementPort() != null) {
            cvm.setManagementPort(msg.getManagementPort());
        }

        cvm = dbf.updateAndRefresh(cvm);

        APIUpdateContainerManagementEndpointEvent event = new APIUpdateContainerManagementEndpointEvent(msg.getId());
        event.setInventory(ContainerManagementEndpointInventory.valueOf(cvm));
        bus.publish(event);
    }

    /**
     * The order of the checks matters. A message that is both a ContainerMessage and an APIMessage
     * is passed through to its endpoint rather than handled as an API call. Anything that is
     * neither goes to handleLocalMessage, which covers the Kubernetes deployment and service
     * operations.
     */
    public void handleMessage(Message msg) {
        if (msg instanceof ContainerMessage) {
            passThrough(msg);
        } else if (msg instanceof APIMessage) {
            handleApiMessage(msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Looks the endpoint up by the uuid carried in the message and throws
     * OperationFailureException when no record exists. A new ContainerEndpointBase is built from
     * the stored record for every message, so no instance is reused between messages.
     */
    private void passThrough(Message msg) {
        ContainerManagementEndpointVO vo = dbf.findByUuid(((ContainerMessage) msg).getContainerEndpointUuid(), ContainerManagementEndpointVO.class);
        if (vo == null) {
            throw new OperationFailureException(Platform.operr("Cannot find ContainerManagementEndpointVO[uuid:%s]", ((ContainerMessage) msg).getContainerEndpointUuid()));
        }

        ContainerEndpointBase base = new ContainerEndpointBase(vo);
        base.handleMessage(msg);
    }

    /**
     * Only the three endpoint API messages are handled here; any other API message goes to the
     * bus's unknown-message handling.
     */
    protected void handleApiMessage(Message msg) {
        if (msg instanceof APIAddContainerManagementEndpointMsg) {
            handle((APIAddContainerManagementEndpointMsg) msg);
        } else if (msg instanceof APIUpdateContainerManagementEndpointMsg) {
            handle((APIUpdateContainerManagementEndpointMsg) msg);
        } else if (msg instanceof APIGetContainerUsageMsg) {
            handle((APIGetContainerUsageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Each registered ContainerUsageExtensionPoint reports its usages, and every report is
     * appended in turn to one list, which the reply carries.
     */
    void handle(APIGetContainerUsageMsg msg) {
        APIGetContainerUsageReply reply = new APIGetContainerUsageReply();
        List<ContainerUsage> usages = new ArrayList<>();
        CollectionUtils.safeForEach(pluginRegistry.getExtensionList(ContainerUsageExtensionPoint.class), extension -> usages.addAll(extension.reportUsage()));
        reply.setUsages(usages);
        bus.reply(msg, reply);
    }


    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    /**
     * containerUtils is initialised before the first sync task is scheduled. The update extension
     * resubmits the task when the sync interval config changes, so a new interval gets a freshly
     * scheduled task.
     */
    @Override
    public boolean start() {
        containerUtils.init();
        submitTaskToSyncContainerManagementEndpoint();
        ContainerGlobalConfig.SYNC_CONTAINER_RESOURCE_INTERVAL_SECONDS.installUpdateExtension((oldConfig, newConfig) -> {
            submitTaskToSyncContainerManagementEndpoint();
        });
        return true;
    }

    /**
     * Synchronized so that concurrent resubmissions, such as a config update racing with start,
     * cannot both see the old handle and leave two tasks scheduled. The old task is cancelled,
     * with interruption allowed, before the new one is submitted.
     */
    protected synchronized void submitTaskToSyncContainerManagementEndpoint() {
        if (syncContainerManagementEndpointTask != null) {
            syncContainerManagementEndpointTask.cancel(true);
        }

        syncContainerManagementEndpointTask = thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public long getInterval() {
                // Reads the global config each time this method is called instead of capturing the
                // value once.
                return ContainerGlobalConfig.SYNC_CONTAINER_RESOURCE_INTERVAL_SECONDS.value(Long.class);
            }

            @Override
            public String getName() {
                return "sync-container-management-endpoint";
            }

            // Exceptions are caught and logged, so a failing round does not propagate out of the
            // periodic task.
            @Override
            public void run() {
                try {
                    syncContainerManagementEndpoint();
                } catch (Exception e) {
                    logger.warn(String.format("Failed to sync container management endpoint, because %s", e.getMessage()));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected synchronized void syncContainerManagementEndpoint() {
        if (!destinationMaker.isManagedByUs(ContainerConstant.SYNC_CONTAINER_RESOURCE_TASK)) {
            logger.debug("This management node is not responsible for syncing container management endpoint");
            return;
        }

        List<SyncContainerManagementEndpointMsg> msgs = new ArrayList<>();
        dbf.listAll(ContainerManagementEndpointVO.class).forEach(cvm -> {
            SyncContainerManagementEndpointMsg msg = new SyncContainerManagementEndpointMsg();
            msg.setUuid(cvm.getUuid());
            bus.makeTargetServiceIdByResourceUuid(msg, SERVICE_ID, cvm.getUuid());
            msgs.add(msg);
        });
        new While<>(msgs).each((msg, completion) -> {
            bus.send(msg, new ContainerManagerImpl$2(this, completion, new AsyncBackup[0], msg, completion));
        }).run(new ContainerManagerImpl$3(this, null));
    }


    @Override
    public boolean stop() {
        return true;
    }

    /**
     * Dispatches the Kubernetes operations. Each handler builds its own API client from the
     * account and cluster named in its message.
     */
    protected void handleLocalMessage(Message msg) {
        if (msg instanceof CreateDeploymentMsg) {
            handle((CreateDeploymentMsg) msg);
        } else if (msg instanceof ReplaceDeploymentMsg) {
            handle((ReplaceDeploymentMsg) msg);
        } else if (msg instanceof ReadDeploymentMsg) {
            handle((ReadDeploymentMsg) msg);
        } else if (msg instanceof CreateKubernetesServiceMsg) {
            handle((CreateKubernetesServiceMsg) msg);
        } else if (msg instanceof ReplaceKubernetesServiceMsg) {
            handle((ReplaceKubernetesServiceMsg) msg);
        } else if (msg instanceof DeleteDeploymentMsg) {
            handle((DeleteDeploymentMsg) msg);
        } else if (msg instanceof DeleteKubernetesServiceMsg) {
            handle((DeleteKubernetesServiceMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Deletes the database rows for the deployment's pods before deleting the deployment itself.
     * Pods are found with the label selector resourceLabelKey=resourceName; for example, key
     * "app-res" and name "web" give "app-res=web". Each pod's uid without hyphens is matched
     * against VmInstanceVO uuids and against the vmInstanceUuid of PciDeviceVO rows in
     * HAMI_VIRTUALIZED state. Any failure in this first step is only logged, so the Kubernetes
     * delete still runs. A 404 from the delete counts as success; other API errors come back as an
     * error value.
     */
    private ErrorableValue<List<String>> doDeleteDeployment(AppsV1Api appsV1Api, CoreV1Api coreV1Api,
                                                            String deploymentName, String namespace, String resourceName) {
        List<String> nativeHostUuids = new ArrayList<>();
        try {
            String resourceLabelKey = ContainerGlobalConfig.RESOURCE_LABEL_KEY.value(String.class);
            V1PodList lastPodList = coreV1Api.listNamespacedPod(namespace, null, null, null, null,
                    String.format("%s=%s", resourceLabelKey, resourceName), null, null, null, null, null);
            List<String> podUuids = lastPodList.getItems().stream()
                    .map(this::extractPodUuidFromPod)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
            if (!podUuids.isEmpty()) {
                logger.info(String.format("Start to delete pods in cloud db before deleting deployment: %s, pods with gpu uuids: %s", deploymentName, podUuids));
                // Device rows are deleted before the VM rows they refer to, both within one
                // SQLBatch.
                new SQLBatch() {
                    @Override
                    protected void scripts() {
                        sql(PciDeviceVO.class).eq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.HAMI_VIRTUALIZED).in(PciDeviceVO_.vmInstanceUuid, podUuids).hardDelete();
                        sql(VmInstanceVO.class).in(ResourceVO_.uuid, podUuids).hardDelete();
                    }
                }.execute();
                logger.info(String.format("Successfully delete pods in cloud db before deleting deployment: %s", deploymentName));
            } else {
                logger.info(String.format("No pods to delete in cloud db before deleting deployment: %s", deploymentName));
            }
        } catch (Exception e) {
            logger.warn("Failed to list pods for deployment: " + deploymentName, e);
        }
        try {
            V1DeleteOptions deleteOptions = new V1DeleteOptions();
            appsV1Api.deleteNamespacedDeployment(deploymentName, namespace, null, null, null, null, null, deleteOptions);
            logger.info("Deployment deleted: " + deploymentName);
        } catch (ApiException e) {
            if (e.getCode() == 404) {
                logger.info("Deployment not found, is already deleted: " + deploymentName);
            } else {
                if (e.getMessage() != null) {
                    return ErrorableValue.ofErrorCode(Platform.operr("Fail to delete deployment, because of %s", e.getMessage()));
                } else {
                    return ErrorableValue.ofErrorCode(Platform.operr("Fail to delete deployment, because of %s", e.getResponseBody()));
                }
            }
        }
        return ErrorableValue.of(nativeHostUuids);
    }

    /**
     * When a cluster id is given but no cluster uuid resolves for it, the reply is a success with
     * no error and Kubernetes is never contacted. With a null cluster id, the lookup result is
     * passed on to getK8SApiClient as it is.
     */
    void handle(DeleteDeploymentMsg msg) {
        String resourceLabelKey = ContainerGlobalConfig.RESOURCE_LABEL_KEY.value(String.class);
        String clusterUuid = containerUtils.getClusterUuidByClusterId(msg.getClusterId(), false);
        if (msg.getClusterId() != null && clusterUuid == null) {
            logger.warn(String.format("Cannot find cluster[uuid:%s] for account[uuid:%s], reply success because on way to delete deployment",
                    msg.getClusterId(), msg.getAccountUuid()));
            DeleteDeploymentReply reply = new DeleteDeploymentReply();
            bus.reply(msg, reply);
            return;
        }
        ApiClient client = containerUtils.getK8SApiClient(msg.getAccountUuid(), clusterUuid);

        // The APIs are built on this message's own client, not on the process-wide default.
        AppsV1Api appsV1Api = new AppsV1Api(client);
        CoreV1Api coreV1Api = new CoreV1Api(client);
        DeleteDeploymentReply reply = new DeleteDeploymentReply();

        ErrorableValue<List<String>> result = doDeleteDeployment(appsV1Api, coreV1Api, msg.getDeploymentName(),
                msg.getNamespace(), msg.getResourceName());
        if (!result.isSuccess()) {
            if (result.error != null) {
                reply.setError(result.error);
            } else {
                reply.setError(Platform.operr("Fail to delete deployment, but no error message"));
            }
            bus.reply(msg, reply);
            return;
        }
        reply.setNativeHostUuids(result.result);
        // Polls once a second for at most 120 rounds, about two minutes. It stops when no labelled
        // pods remain and the deployment read returns null, or when a read returns 404. The reply
        // is sent after the loop in every case, so a deployment still present after 120 rounds
        // still gets a success reply. Non-404 API errors during polling are ignored and the next
        // round runs.
        for (int i = 0; i < 120; i++) {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            // sync pod status
            try {
                V1PodList lastPodList = coreV1Api.listNamespacedPod(msg.getNamespace(), null, null, null, null,
                        String.format("%s=%s", resourceLabelKey, msg.getResourceName()), null, null, null, null, null);
                if (lastPodList.getItems().isEmpty()) {
                    logger.info("Pods deleted: " + msg.getDeploymentName());
                    V1Deployment deployment = appsV1Api.readNamespacedDeployment(msg.getDeploymentName(), msg.getNamespace(),
                                    "false");
                    if (deployment == null) {
                        logger.info("Deployment deleted: " + msg.getDeploymentName());
                        break;
                    }
                } else {
                    logger.info("Pods not deleted yet: " + msg.getDeploymentName());
                }
            } catch (ApiException e) {
                if (e.getCode() == 404) {
                    logger.info("Deployment not found, is already deleted: " + msg.getDeploymentName());
                    break;
                }
            }
        }
        bus.reply(msg, reply);
    }

    /**
     * Follows the same cluster lookup rule as deployment deletion: a given cluster id that cannot
     * be resolved yields a success reply. A 404 on delete is treated as already deleted and also
     * succeeds; any other ApiException becomes the reply error. No polling follows the delete
     * request.
     */
    void handle(DeleteKubernetesServiceMsg msg) {
        String clusterUuid = containerUtils.getClusterUuidByClusterId(msg.getClusterId(), false);
        if (msg.getClusterId() != null && clusterUuid == null) {
            logger.warn(String.format("Cannot find cluster[uuid:%s] for account[uuid:%s], reply success because on way to delete service",
                    msg.getClusterId(), msg.getAccountUuid()));
            DeleteKubernetesServiceReply reply = new DeleteKubernetesServiceReply();
            bus.reply(msg, reply);
            return;
        }
        ApiClient client = containerUtils.getK8SApiClient(msg.getAccountUuid(), clusterUuid);

        CoreV1Api coreV1Api = new CoreV1Api(client);
        DeleteKubernetesServiceReply reply = new DeleteKubernetesServiceReply();

        try {
            V1DeleteOptions deleteOptions = new V1DeleteOptions();
            coreV1Api.deleteNamespacedService(msg.getServiceName(), msg.getNamespace(), null,
                    null, null, null, null, deleteOptions);
            logger.info("Service deleted: " + msg.getServiceName());
        } catch (ApiException e) {
            if (e.getCode() == 404) {
                logger.info("Service not found, is already deleted: " + msg.getServiceName());
            } else {
                if (e.getMessage() != null) {
                    reply.setError(Platform.operr("Fail to delete service, because of %s", e.getMessage()));
                } else {
                    reply.setError(Platform.operr("Fail to delete service, because of %s", e.getResponseBody()));
                }
            }
        }

        bus.reply(msg, reply);
    }

    /**
     * Outcome of one pod check; the private constructor limits creation to this class. shouldExit
     * tells the polling loop to stop. podReady is set only together with shouldExit, for a running
     * pod whose containers are all ready. error is filled for unschedulable or finished pods and
     * for timeouts. gpuDeviceId and podUuid are filled only from the ready pod.
     */
    static class PodStatusResult {
        private PodStatusResult() {
        }

        boolean podReady = false;
        boolean shouldExit = false;
        String error = null;
        String gpuDeviceId = null;
        String podUuid = null;
    }

    /**
     * allMatch is true on an empty stream, so a pod that reports an empty container status list
     * counts as ready.
     */
    private boolean isAllContainersReady(V1Pod pod) {
        return pod.getStatus().getContainerStatuses().stream()
                .allMatch(V1ContainerStatus::getReady);
    }

    private String checkPendingReason(V1Pod pod) {
        // Only a PodScheduled=False condition matters here. Its reason and message are joined into
        // one string and searched for the scheduling-failure keywords below. Any other pending
        // cause returns null, and the pod is waited on, as is a pod with no conditions yet.
        if (pod.getStatus().getConditions() == null || pod.getStatus().getConditions().isEmpty()) {
            return null;
        }
        V1PodCondition condition = pod.getStatus().getConditions().stream()
                .filter(c ->
                        "PodScheduled".equals(c.getType().trim()) &&
                                "False".equals(c.getStatus()))
                .findFirst()
                .orElse(null);

        // get(0) is reached only with a non-empty list because of the check above. It logs the
        // first condition, which need not be the matched one.
        logger.debug(String.format("Pod: %s, condition 0, type: %s, status %s", pod.getMetadata().getName(),
                pod.getStatus().getConditions().get(0).getType(),
                pod.getStatus().getConditions().get(0).getStatus()));
        if (condition != null) {
            String reason = String.format("Reason: %s, Message: %s",
                    condition.getReason(),
                    condition.getMessage());
            logger.debug(String.format("Pod: %s pending reason: %s", pod.getMetadata().getName(), reason));
            // Matching is by case-sensitive substring. For example, a message such as "0/3 nodes
            // are available: 3 Insufficient memory" ends the wait with that text as the error.
            if (reason != null && (
                    reason.contains("Insufficient") ||
                            reason.contains("SchedulingFailed") ||
                            reason.contains("Unschedulable")
            )) {
                return reason;
            }
        }
        return null;
    }

    /**
     * Produces text such as "Pod web-1 status: Pending, Container app not ready. State: Waiting:
     * ContainerCreating". Only containers that are not ready are listed; a missing status list
     * leaves just the phase.
     */
    private String getPodStatusDetails(V1Pod pod) {
        StringBuilder status = new StringBuilder();
        status.append("Pod ").append(pod.getMetadata().getName()).append(" status: ")
                .append(pod.getStatus().getPhase());

        if (pod.getStatus().getContainerStatuses() != null) {
            for (V1ContainerStatus containerStatus : pod.getStatus().getContainerStatuses()) {
                if (!containerStatus.getReady()) {
                    status.append(", Container ").append(containerStatus.getName())
                            .append(" not ready. State: ")
                            .append(getContainerState(containerStatus.getState()));
                }
            }
        }
        return status.toString();
    }

    /**
     * Each pod's details end with "; ", including the last pod's.
     */
    private String getPodListStatusDetails(V1PodList podList) {
        StringBuilder status = new StringBuilder();
        for (V1Pod pod : podList.getItems()) {
            status.append(getPodStatusDetails(pod)).append("; ");
        }
        return status.toString();
    }

    /**
     * Returns the pod uid with hyphens removed, so "ab12-cd34" becomes "ab12cd34", the form
     * compared with VmInstanceVO uuids and PciDeviceVO vmInstanceUuid. Returns null when the
     * metadata or uid is absent.
     */
    private String extractPodUuidFromPod(V1Pod pod) {
        if (pod.getMetadata() == null) {
            return null;
        }
        if (pod.getMetadata().getUid() == null) {
            return null;
        }
        return pod.getMetadata().getUid().replace("-", "");
    }

    /**
     * Reads the vgpu allocation annotation and splits it on ':' into entries, then splits each
     * entry on ',' into exactly four fields: device id, vendor, memory and utils. The first entry
     * with four fields and a non-empty first field wins; for example, "dev0,vendorA,1024,30:"
     * yields "dev0". An entry like "dev0,vendorA,1024," splits into only three fields, because
     * String.split drops trailing empty strings, so it is skipped. Null means no annotation or no
     * usable entry.
     */
    private String extractDeviceIdFromPod(V1Pod pod) {
        if (pod.getMetadata() == null) {
            return null;
        }

        if (pod.getMetadata().getAnnotations() == null ||
            !pod.getMetadata().getAnnotations().containsKey("hami.io/vgpu-devices-allocated")) {
            return null;
        }
        String[] gpuInfos = pod.getMetadata().getAnnotations().get("hami.io/vgpu-devices-allocated").split(":");
        for (String gpuInfo : gpuInfos) {
            String[] gpuInfoArray = gpuInfo.split(","); // device id, vendor, memory, utils
            if (gpuInfoArray.length != 4) {
                logger.debug(String.format("Invalid vgpu info: %s", gpuInfo));
                continue;
            }
            String deviceId = gpuInfoArray[0];
            if (logger.isTraceEnabled()) {
                logger.trace(String.format("Got gpu device id: %s", gpuInfoArray[0]));
                logger.trace(String.format("Got gpu vendor: %s", gpuInfoArray[1]));
                logger.trace(String.format("Got gpu memory: %s", gpuInfoArray[2]));
                logger.trace(String.format("Got gpu utils: %s", gpuInfoArray[3]));
            }
            if (deviceId.isEmpty()) {
                logger.debug(String.format("Invalid vgpu info: %s with empty device id", gpuInfo));
                continue;
            } else {
                logger.debug(String.format("Got gpu device id: %s", deviceId));
                return deviceId;
            }
        }
        return null;
    }

    /**
     * Walks the pods in list order and returns on the first pod that settles the outcome: a
     * pending pod with a scheduling-failure reason, a running pod with all containers ready, or a
     * succeeded or failed pod. Pending pods still waiting to be scheduled, running pods with
     * unready containers and unknown pods let the walk continue. If no pod settles it, the default
     * result with shouldExit false is returned and the caller polls again. For example, with pods
     * [running but not ready, failed], the second pod ends the wait with an error.
     */
    private PodStatusResult checkPodStatus(V1PodList podList) {
        PodStatusResult result = new PodStatusResult();

        for (V1Pod pod : podList.getItems()) {
            PodPhase podPhase = PodPhase.fromString(pod.getStatus().getPhase());
            logger.debug(String.format("Pod: %s is on phase: %s", pod.getMetadata().getName(), podPhase.name()));
            switch (podPhase) {
                case PENDING:
                    String pendingReason = checkPendingReason(pod);
                    if (pendingReason != null) {
                        result.shouldExit = true;
                        result.error = "Pod is pending: " + pendingReason;
                        return result;
                    }
                    break;

                case RUNNING:
                    if (isAllContainersReady(pod)) {
                        result.podReady = true;
                        result.shouldExit = true;
                        result.gpuDeviceId = extractDeviceIdFromPod(pod);
                        if (pod.getMetadata() != null && pod.getMetadata().getUid() != null) {
                            result.podUuid = pod.getMetadata().getUid().replace("-", "");
                        }
                        if (logger.isTraceEnabled()) {
                            logger.trace(String.format("Pod %s is ready", pod.getMetadata().getName()));
                            logger.trace(String.format("Gpu device id: %s", result.gpuDeviceId));
                            logger.trace(String.format("Should exit: %s", result.shouldExit));
                            logger.trace(String.format("Pod uuid: %s", result.podUuid));
                        }
                        return result;
                    }
                    break;

                // SUCCEEDED ends the wait with an error just as FAILED does, so a finished pod
                // never counts as ready.
                case SUCCEEDED:
                case FAILED:
                    result.shouldExit = true;
                    result.error = "Pod is in " + podPhase + " state: " +
                            getPodStatusDetails(pod);
                    if (logger.isTraceEnabled()) {
                        logger.trace(String.format("Pod %s is in %s state", pod.getMetadata().getName(), podPhase.name()));
                        logger.trace(String.format("Error: %s", result.error));
                    }
                    return result;
                // UNKNOWN falls through to default after the warning, so the walk moves on to the
                // next pod.
                case UNKNOWN:
                    logger.warn(String.format("Pod %s is in UNKNOWN state", pod.getMetadata().getName()));
                default:
                    break;
            }
        }
        if (logger.isTraceEnabled()) {
            logger.trace("checkPodStatus: Pod return result");
            logger.trace(String.format("Pod uuid: %s", result.podUuid));
            logger.trace(String.format("Gpu device id: %s", result.gpuDeviceId));
            logger.trace(String.format("Should exit: %s", result.shouldExit));
            logger.trace(String.format("Pod ready: %s", result.podReady));
        }
        return result;
    }

    /**
     * Reports the first of waiting, terminated and running that is set, in that order. The reason
     * text is included for waiting and terminated.
     */
    private String getContainerState(V1ContainerState state) {
        if (state.getWaiting() != null) {
            return "Waiting: " + state.getWaiting().getReason();
        } else if (state.getTerminated() != null) {
            return "Terminated: " + state.getTerminated().getReason();
        } else if (state.getRunning() != null) {
            return "Running";
        } else {
            return "Unknown";
        }
    }

    /**
     * The cluster uuid is resolved with the one-argument lookup here, unlike in the delete
     * handlers. A 404 and a null deployment both produce a "Deployment not found" error. Other API
     * errors prefer the response body over the exception message.
     */
    void handle(ReadDeploymentMsg msg) {
        String clusterUuid = containerUtils.getClusterUuidByClusterId(msg.getClusterId());
        ApiClient client = containerUtils.getK8SApiClient(msg.getAccountUuid(), clusterUuid);

        AppsV1Api appsV1Api = new AppsV1Api(client);
        V1Deployment deployment = null;
        ErrorCode errorCode = null;
        try {
            deployment = appsV1Api.readNamespacedDeployment(
                    msg.getDeploymentName(), msg.getNamespace(), "false");
        } catch (ApiException e) {
            if (e.getCode() == 404) {
                logger.error("Deployment not found: " + msg.getDeploymentName());
                errorCode = Platform.operr("Deployment not found: " + msg.getDeploymentName());
            } else {
                if (e.getResponseBody() != null) {
                    logger.error("API error: " + e.getResponseBody());
                    errorCode = Platform.operr("API error: " + e.getResponseBody());
                } else {
                    logger.error("API error: " + e.getMessage());
                    errorCode = Platform.operr("API error: " + e.getMessage());
                }
            }
        }
        ReadDeploymentReply reply = new ReadDeploymentReply();
        if (errorCode != null) {
            reply.setError(errorCode);
        } else if (deployment != null) {
            reply.setDeployment(deployment);
        } else {
            reply.setError(Platform.operr("Deployment not found: " + msg.getDeploymentName()));
        }
        bus.reply(msg, reply);
    }

    /**
     * The resource name for the pod selector is taken from the labels of the requested
     * deployment's pod template, using the configured label key, before the replace call. When
     * waitPodReady is false the reply goes out right after the replace. Otherwise pod polling runs
     * with the message's interval and time limit, and its result goes to a completion object.
     */
    void handle(ReplaceDeploymentMsg msg) {
        ApiClient client = containerUtils.getK8SApiClient(msg.getAccountUuid(), msg.getClusterUuid());

        AppsV1Api appsV1Api = new AppsV1Api(client);
        ReplaceDeploymentReply reply = new ReplaceDeploymentReply();

        String resourceLabelKey = ContainerGlobalConfig.RESOURCE_LABEL_KEY.value(String.class);
        String resourceName = msg.getDeployment().getSpec().getTemplate().getMetadata().getLabels().get(resourceLabelKey);
        try {
            V1Deployment replacedDeployment = appsV1Api.replaceNamespacedDeployment(msg.getDeploymentName(), msg.getNamespace(),
                    msg.getDeployment(), "false", null, null, null);
            reply.setDeployment(replacedDeployment);
        } catch (ApiException e) {
            if (e.getResponseBody() != null) {
                reply.setError(Platform.operr("Fail to replace deployment, because of %s", e.getResponseBody()));
            } else {
                reply.setError(Platform.operr("Fail to replace deployment, because of %s", e.getMessage()));
            }
            bus.reply(msg, reply);
            return;
        }

        if (!msg.getWaitPodReady()) {
            bus.reply(msg, reply);
            return;
        }

        waitPodUntilReady(client, resourceName, msg.getNamespace(), msg.getCheckPodStatusInterval(), msg.getTimeToWaitPodReady(),
                new ContainerManagerImpl$5(this, msg, new AsyncBackup[0], reply, msg));
    }

    /**
     * Polls pods labelled resourceLabelKey=resourceName every checkInterval seconds, sleeping
     * before each check. The budget is timeToWaitPodReady minus checkInterval: 60 and 5 give 55
     * seconds, with rounds at i = 0, 5, ..., 50, so eleven checks. A negative budget completes at
     * once with a default result that is neither ready nor in error. Failures are reported through
     * completion.success with error set, not through a failure callback.
     */
    void waitPodUntilReady(ApiClient client, String resourceName, String namespace, long checkInterval, long timeToWaitPodReady,
                                   ReturnValueCompletion<PodStatusResult> completion) {
        long timeoutToWait = timeToWaitPodReady - checkInterval;
        PodStatusResult result = new PodStatusResult();
        if (timeoutToWait < 0) {
            completion.success(result);
            return;
        }
        CoreV1Api coreV1Api = new CoreV1Api(client);
        String resourceLabelKey = ContainerGlobalConfig.RESOURCE_LABEL_KEY.value(String.class);
        V1PodList lastPodList = null;

        for (long i = 0; i < timeoutToWait; i += checkInterval) {
            try {
                TimeUnit.SECONDS.sleep(checkInterval);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            try {
                logger.debug(String.format("try to sync pod: %s status, round %s", resourceName, String.valueOf(i)));
                lastPodList = coreV1Api.listNamespacedPod(namespace, null, null, null, null,
                        String.format("%s=%s", resourceLabelKey, resourceName), null, null, null, null, null);

                logger.debug(String.format("Get %s pods to sync status", lastPodList.getItems().toString()));

                // An empty pod list is tolerated while i is at most three intervals. With an
                // interval of 5, the checks at i = 0, 5, 10 and 15 keep waiting, and an empty list
                // at i = 20 ends the wait with an error.
                if (lastPodList.getItems().isEmpty() && i > 3 * checkInterval) {
                    result.error = String.format("fail to get pod for deploy %s", resourceName);
                    completion.success(result);
                    return;
                }

                result = checkPodStatus(lastPodList);
                if (result.shouldExit) {
                    completion.success(result);
                    return;
                }
            } catch (ApiException e) {
                logger.error("Error while checking pod status", e);
            }

            if (result.podReady) {
                break;
            }
        }
        if (logger.isTraceEnabled()) {
            logger.trace(String.format("Pod %s is ready", resourceName));
            logger.trace(String.format("Finally, got gpu device id: %s", result.gpuDeviceId));
        }
        // Reached when the budget runs out without an exit. The timeout error includes each pod's
        // last status. If every list call failed, lastPodList stays null and the result has
        // neither podReady nor an error. The number in the message is the budget, for example 55
        // in the case above.
        if (!result.podReady && lastPodList != null) {
            String lastPodStatus = getPodListStatusDetails(lastPodList);
            result.error = String.format("The pod of deploy %s is not ready in %s seconds. Last status: %s",
                    resourceName, timeoutToWait, lastPodStatus);
        }
        completion.success(result);
    }

    /**
     * Follows the same steps as replacing a deployment, except that it checks the wait budget
     * itself. When the time limit is smaller than the check interval, it replies directly, before
     * reading the label. For example, a limit of 3 with an interval of 5 gives -2, so the created
     * deployment is returned without waiting.
     */
    void handle(CreateDeploymentMsg msg) {
        ApiClient client = containerUtils.getK8SApiClient(msg.getAccountUuid(), msg.getClusterUuid());

        AppsV1Api appsV1Api = new AppsV1Api(client);
        CreateDeploymentReply reply = new CreateDeploymentReply();
        try {
            V1Deployment createdDeployment = appsV1Api.createNamespacedDeployment(msg.getNamespace(), msg.getDeployment(),
                    "false", null, null, null);
            reply.setDeployment(createdDeployment);
        } catch (ApiException e) {
            if (e.getResponseBody() != null) {
                reply.setError(Platform.operr("Fail to create deployment, because of %s", e.getResponseBody()));
            } else {
                reply.setError(Platform.operr("Fail to create deployment, because of %s", e.getMessage()));
            }
            bus.reply(msg, reply);
            return;
        }

        if (!msg.getWaitPodReady()) {
            bus.reply(msg, reply);
            return;
        }
        long checkInterval = msg.getCheckPodStatusInterval();
        long timeoutToWait = msg.getTimeToWaitPodReady() - checkInterval;

        if (timeoutToWait < 0) {
            bus.reply(msg, reply);
            return;
        }

        String resourceLabelKey = ContainerGlobalConfig.RESOURCE_LABEL_KEY.value(String.class);
        String resourceName = msg.getDeployment().getSpec().getTemplate().getMetadata().getLabels().get(resourceLabelKey);
        waitPodUntilReady(client, resourceName, msg.getNamespace(), checkInterval, msg.getTimeToWaitPodReady(),
                new ContainerManagerImpl$6(this, msg, new AsyncBackup[0], reply, msg));
    }

    /**
     * Result of waiting for a service. url and service stay null unless a load balancer ingress
     * was seen, and errorCode is set only when the query failed in the round that reports errors.
     */
    private static class K8sServiceBundle {
        V1Service service;
        String url;
        ErrorCode errorCode;

        public K8sServiceBundle() {

        }
    }
    
    /**
     * Replaces the service named in the service's own metadata. The optional pretty, dryRun,
     * fieldManager and fieldValidation values are passed through, the last three as strings or
     * null. After a successful replace, the handler waits for a load balancer address and copies
     * the bundle's service, url and any error into the reply.
     */
    void handle(ReplaceKubernetesServiceMsg msg) {
        String clusterUuid = containerUtils.getClusterUuidByClusterId(msg.getClusterId());
        ApiClient client = containerUtils.getK8SApiClient(msg.getAccountUuid(), clusterUuid);
        CoreV1Api coreV1Api = new CoreV1Api(client);
        
        ReplaceKubernetesServiceReply reply = new ReplaceKubernetesServiceReply();
        String serviceName = msg.getService().getMetadata().getName();
        try {
            V1Service replacedService = coreV1Api.replaceNamespacedService(serviceName, msg.getNamespace(),
                    msg.getService(), msg.getPretty(), msg.getDryRun() != null ? msg.getDryRun().toString() : null,
                    msg.getFieldManager() != null ? msg.getFieldManager().toString() : null,
                    msg.getFieldValidation() != null ? msg.getFieldValidation().toString() : null);
            reply.setService(replacedService);
        } catch (ApiException e) {
            if (e.getResponseBody() != null) {
                reply.setError(Platform.operr("Fail to create service, because of %s", e.getResponseBody()));
            } else {
                reply.setError(Platform.operr("Fail to create service, because of %s", e.getMessage()));
            }
            bus.reply(msg, reply);
            return;
        }
        K8sServiceBundle bundle = waitUntilServiceReady(coreV1Api, serviceName, msg.getNamespace(), msg.getPort());
        // bundle.service is null when no ingress appeared, and it then overwrites the service set
        // from the replace call.
        reply.setService(bundle.service);
        reply.setUrl(bundle.url);
        if (bundle.errorCode != null) {
            reply.setError(bundle.errorCode);
        }
        bus.reply(msg, reply);
    }

    private K8sServiceBundle waitUntilServiceReady(CoreV1Api coreV1Api, String serviceName, String namespace, String port) {
        K8sServiceBundle bundle = new K8sServiceBundle();
        for (int i = 0; i < 10; i++) {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            logger.info(String.format("Try to sync service[%s] status, round: %s", serviceName, i));
            try {
                V1Service serviceWithIp = coreV1Api.readNamespacedService(
                        serviceName, namespace, "false");
                
                // Check if LoadBalancer has assigned an ingress address
                if (serviceWithIp.getStatus() != null &&
                    serviceWithIp.getStatus().getLoadBalancer() != null &&
                    serviceWithIp.getStatus().getLoadBalancer().getIngress() != null &&
                    !serviceWithIp.getStatus().getLoadBalancer().getIngress().isEmpty()) {
                    
                    String url = serviceWithIp.getStatus().getLoadBalancer().getIngress().get(0).getIp() 
                            + ":" + port;
                    logger.info(String.format("Successfully sync service status with url %s", url));
                    bundle.url = url;
                    bundle.service = serviceWithIp;
                    return bundle;
                }
            } catch (ApiException e) {
                if (i == 5) {
                    if (e.getResponseBody() != null) {
                        bundle.errorCode = Platform.operr("Fail to query service: %s, because of %s", serviceName, e.getResponseBody());
                    } else {
                        bundle.errorCode = Platform.operr("Fail to query service: %s, because of %s", serviceName, e.getMessage());
                    }
                    return bundle;
                }
            }
        }
        return bundle;
    }

    /**
     * Creates the service in the message's namespace, then waits for its load balancer address the
     * same way a replace does. The name used for the wait comes from the service's metadata, not
     * from the created object.
     */
    void handle(CreateKubernetesServiceMsg msg) {
        String clusterUuid = containerUtils.getClusterUuidByClusterId(msg.getClusterId());
        ApiClient client = containerUtils.getK8SApiClient(msg.getAccountUuid(), clusterUuid);

        CoreV1Api coreV1Api = new CoreV1Api(client);
        CreateKubernetesServiceReply reply = new CreateKubernetesServiceReply();
        String serviceName = msg.getService().getMetadata().getName();
        try {
            V1Service createdService = coreV1Api.createNamespacedService(msg.getNamespace(),
                    msg.getService(), "false", null, null, null);
            reply.setService(createdService);
        } catch (ApiException e) {
            if (e.getResponseBody() != null) {
                reply.setError(Platform.operr("Fail to create service, because of %s", e.getResponseBody()));
            } else {
                reply.setError(Platform.operr("Fail to create service, because of %s", e.getMessage()));
            }
            bus.reply(msg, reply);
            return;
        }
        K8sServiceBundle bundle = waitUntilServiceReady(coreV1Api, serviceName, msg.getNamespace(), msg.getPort());
        reply.setService(bundle.service);
        reply.setUrl(bundle.url);
        if (bundle.errorCode != null) {
            reply.setError(bundle.errorCode);
        }
        bus.reply(msg, reply);
    }
}
