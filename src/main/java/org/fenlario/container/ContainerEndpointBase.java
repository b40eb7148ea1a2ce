/*
 * Mirrors one container management endpoint's vendor data into the database and deletes that data
 * on request. handleMessage routes four message types. The two sync messages first look up the
 * vendor provider and the zone that the endpoint's stored clusters use. They then run a six-step
 * flow chain inside a single-flight task keyed by the endpoint uuid. The helpers write clusters,
 * nodes as hosts, pods as VM instances, PCI devices with their specs and sharing rows, and
 * repositories and images as backup storages and image records. The cluster, node and pod passes
 * hard-delete rows of the endpoint that the provider no longer lists. Every method reads the
 * endpoint through the shared self field.
 */
package org.fenlario.container;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.container.entity.ContainerBackupStorageVO;
import org.fenlario.container.entity.ContainerBackupStorageVO_;
import org.fenlario.container.entity.ContainerImageTagInventory;
import org.fenlario.container.entity.ContainerImageVO;
import org.fenlario.container.entity.ContainerImageVO_;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.container.entity.KubernetesNodeInventory;
import org.fenlario.container.entity.KubernetesPodInventory;
import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.container.entity.NativeClusterVO;
import org.fenlario.container.entity.NativeClusterVO_;
import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.container.entity.NativeHostVO;
import org.fenlario.container.entity.NativeHostVO_;
import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.container.entity.ZakuImageInventory;
import org.fenlario.container.message.APIDeleteContainerManagementEndpointEvent;
import org.fenlario.container.message.APIDeleteContainerManagementEndpointMsg;
import org.fenlario.container.message.APIDeleteContainerResourceFromEndpointEvent;
import org.fenlario.container.message.APIDeleteContainerResourceFromEndpointMsg;
import org.fenlario.container.message.APISyncContainerManagementEndpointEvent;
import org.fenlario.container.message.APISyncContainerManagementEndpointMsg;
import org.fenlario.container.message.SyncContainerManagementEndpointMsg;
import org.fenlario.container.message.SyncContainerManagementEndpointReply;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.AsyncThread;
import org.fenlario.core.thread.SingleFlightTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.cluster.ClusterAO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.PaginateCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.CpuArchitecture;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.SharedResourceVO_;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.ImagePlatform;
import org.fenlario.header.image.ImageState;
import org.fenlario.header.image.ImageStatus;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.backup.BackupStorageState;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.pciDevice.HostIommuStatusType;
import org.fenlario.pciDevice.PciDeviceManager;
import org.fenlario.pciDevice.PciDeviceState;
import org.fenlario.pciDevice.PciDeviceStatus;
import org.fenlario.pciDevice.PciDeviceSystemTags;
import org.fenlario.pciDevice.PciDeviceTO;
import org.fenlario.pciDevice.PciDeviceType;
import org.fenlario.pciDevice.PciDeviceTypeFactory;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;
import org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.map;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ContainerEndpointBase {
    protected static final CLogger logger = Utils.getLogger(ContainerEndpointBase.class);
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    CloudBus bus;
    @Autowired
    private ContainerUtils containerUtils;
    @Autowired
    private PciDeviceManager pciDeviceManager;
    @Autowired
    private ThreadFacade thdf;
    /**
     * Used only in trace log messages of saveGpuDevicesFromPciDevices, to say whether a device
     * list came from a node or a pod. It does not change what is saved.
     */
    enum PciDeviceSource {
        Node,
        Pod,
    }

    /**
     * The endpoint row whose uuid and vendor every method reads. It is set by the constructor and
     * replaced only by refreshVO.
     */
    ContainerManagementEndpointVO self;

    public ContainerEndpointBase(ContainerManagementEndpointVO self) {
        this.self = self;
    }

    private ContainerManagementEndpointVO refreshVO() {
        // Reloads by the same uuid, so later reads see changes written elsewhere since
        // construction.
        self = dbf.findByUuid(self.getUuid(), ContainerManagementEndpointVO.class);
        return self;
    }

    public void handleMessage(Message msg) {
        if (msg instanceof APISyncContainerManagementEndpointMsg) {
            handle((APISyncContainerManagementEndpointMsg) msg);
        } else if (msg instanceof APIDeleteContainerResourceFromEndpointMsg) {
            handle((APIDeleteContainerResourceFromEndpointMsg) msg);
        } else if (msg instanceof APIDeleteContainerManagementEndpointMsg) {
            handle((APIDeleteContainerManagementEndpointMsg) msg);
        } else if (msg instanceof SyncContainerManagementEndpointMsg) {
            handle((SyncContainerManagementEndpointMsg) msg);
        } else {
            // Any message type not matched above is handed back to the bus as unknown.
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Hard-deletes what a sync stored for the endpoint, children first. VM instances go before
     * hosts because the subquery that finds them reads NativeHostVO rows by endpoint, and it would
     * match nothing once the hosts were gone. Clusters, container images and container backup
     * storages follow. The endpoint row itself is not touched here.
     */
    private void deleteContainerResourceFromEndpoint(String endpointUuid) {
        // delete related container resources
        SQL.New("delete from VmInstanceVO vm where vm.hostUuid in " +
                "(select host.uuid from NativeHostVO host where host.endpointUuid = :endpointUuid)")
                .param("endpointUuid", endpointUuid)
                .execute();
        SQL.New(NativeHostVO.class)
                .eq(NativeHostVO_.endpointUuid, endpointUuid)
                .hardDelete();

        SQL.New(NativeClusterVO.class)
                .eq(NativeClusterVO_.endpointUuid, endpointUuid)
                .hardDelete();

        SQL.New(ContainerImageVO.class)
                .eq(ContainerImageVO_.endpointUuid, endpointUuid)
                .hardDelete();
        // 删除backup storage

        SQL.New(ContainerBackupStorageVO.class)
                .eq(ContainerBackupStorageVO_.endpointUuid, endpointUuid)
                .hardDelete();
    }

    /**
     * Clears the synced resources first, then the endpoint row, then publishes the event. Nothing
     * in this handler sets an error on the event.
     */
    void handle(APIDeleteContainerManagementEndpointMsg msg) {
        deleteContainerResourceFromEndpoint(msg.getContainerEndpointUuid());
        dbf.removeByPrimaryKey(msg.getUuid(), ContainerManagementEndpointVO.class);

        APIDeleteContainerManagementEndpointEvent event =
                new APIDeleteContainerManagementEndpointEvent(msg.getId());

        bus.publish(event);
    }

    /**
     * Internal counterpart of the API sync: it replies instead of publishing, and it needs the
     * endpoint to have at least one stored cluster, because the zone is taken from one. Example:
     * an endpoint that was never synced has no NativeClusterVO rows, findValue yields null, and
     * the reply carries the "No zone found" error without any sync.
     */
    void handle(SyncContainerManagementEndpointMsg msg) {
        SyncContainerManagementEndpointReply reply = new SyncContainerManagementEndpointReply();
        // A vendor without a registered provider ends the request with an error before any query.
        NativeProvider provider = containerUtils.getNativeProvider(self.getVendor());
        if (provider == null) {
            reply.setError(Platform.operr("No provider found for vendor[%s]", self.getVendor()));
            bus.reply(msg, reply);
            return;
        }

        // limit(1) takes the zone of any one stored cluster. saveAsNativeClusters gives every
        // cluster saved in one pass the same zone and rejects a zone change, so these clusters
        // share one zone.
        String zoneUuid = Q.New(NativeClusterVO.class)
                .eq(NativeClusterVO_.endpointUuid, self.getUuid())
                .select(ClusterAO_.zoneUuid)
                .limit(1)
                .findValue();
        if (zoneUuid == null) {
            reply.setError(Platform.operr("No zone found for endpoint[%s]", self.getUuid()));
            bus.reply(msg, reply);
            return;
        }

        syncContainerManagementEndpointInFlight(zoneUuid, provider, new Completion(msg) {
            @Override
            public void success() {
                // The reply object was created before the async call. On success it is sent
                // without changes; the failure branch below copies the error code onto it.
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Unlike endpoint deletion, this keeps the endpoint row, so a later sync can fill it again.
     */
    void handle(APIDeleteContainerResourceFromEndpointMsg msg) {
        deleteContainerResourceFromEndpoint(msg.getContainerEndpointUuid());
        APIDeleteContainerResourceFromEndpointEvent evt = new APIDeleteContainerResourceFromEndpointEvent(msg.getId());
        bus.publish(evt);
    }

    /**
     * Wraps the sync in a single-flight task whose signature is built from the endpoint uuid.
     * Concurrent syncs of one endpoint therefore share a signature, while different endpoints get
     * separate ones. The inner Completion turns chain success into a null flight result, and done
     * maps the flight result back onto the caller's completion.
     */
    void syncContainerManagementEndpointInFlight(String zoneUuid, NativeProvider provider, Completion completion) {
        thdf.singleFlightSubmit(new SingleFlightTask(completion)
                .setSyncSignature(String.format("sync-container-management-endpoint-%s", self.getUuid()))
                .run(flightCompletion -> doSyncContainerManagementEndpoint(zoneUuid, provider, new Completion(flightCompletion) {
                    @Override
                    public void success() {
                        flightCompletion.success(null);
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        flightCompletion.fail(errorCode);
                    }
                }))
                .done(result -> {
                    // Only the success flag and the error code of the result are used; its value
                    // is always null here.
                    if (result.isSuccess()) {
                        completion.success();
                    } else {
                        completion.fail(result.getErrorCode());
                    }
                }));
    }

    /**
     * Runs the six steps in the order they are added. The first step gets the provider and zone,
     * the last gets the zone, and all of them get this instance for access to self and the
     * helpers. The error handler passes the chain's error to the caller's completion, and the done
     * handler reports success.
     */
    void doSyncContainerManagementEndpoint(String zoneUuid, NativeProvider provider, Completion completion) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("sync-container-management-endpoint");
        chain.then(new ContainerEndpointBase$5(this, provider, zoneUuid))
                .then(new ContainerEndpointBase$6(this))
                .then(new ContainerEndpointBase$7(this))
                .then(new ContainerEndpointBase$8(this))
                .then(new ContainerEndpointBase$9(this))
                .then(new ContainerEndpointBase$10(this, zoneUuid))
        .error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).start();
    }

    /**
     * Publishes an event instead of replying. Unlike the internal sync, it accepts an endpoint
     * that has no cluster yet and takes the zone from the message.
     */
    void handle(APISyncContainerManagementEndpointMsg msg) {
        APISyncContainerManagementEndpointEvent evt = new APISyncContainerManagementEndpointEvent(msg.getId());

        NativeProvider provider = containerUtils.getNativeProvider(self.getVendor());
        if (provider == null) {
            evt.setError(Platform.operr("No provider found for vendor[%s]", self.getVendor()));
            bus.publish(evt);
            return;
        }
        // endpoint已属于某个zone时, 该zone必须与消息中的zone一致; 否则使用消息中的zone
        String zoneUuid = Q.New(NativeClusterVO.class)
                .eq(NativeClusterVO_.endpointUuid, self.getUuid())
                .select(ClusterAO_.zoneUuid)
                .limit(1)
                .findValue();
        // Example: stored clusters are in zone A. A message for zone B publishes an error event
        // and no sync runs. A message for zone A, or for any zone when no cluster is stored, goes
        // ahead.
        if (zoneUuid == null) {
            logger.trace(String.format("No zone found for endpoint[%s]", self.getUuid()));
        } else if (!zoneUuid.equals(msg.getZoneUuid())) {
            logger.trace(String.format("Zone[%s] is not the same as endpoint[%s]", msg.getZoneUuid(), self.getUuid()));
            evt.setError(Platform.operr("Zone[%s] is not the same as endpoint[%s]", msg.getZoneUuid(), self.getUuid()));
            bus.publish(evt);
            return;
        }

        // Uses the message's zone, which equals the stored zone whenever a stored zone exists.
        syncContainerManagementEndpointInFlight(msg.getZoneUuid(), provider, new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    @AsyncThread
    void syncNodes(Completion completion) {
        List<NativeClusterVO> clusterVOS = Q.New(NativeClusterVO.class)
                .eq(NativeClusterVO_.endpointUuid, self.getUuid())
                .list();
        new While<>(clusterVOS).each((cluster, whileCompletion) -> {
            syncNodesFromCluster(cluster, whileCompletion);
        }).run(new ContainerEndpointBase$14(this, completion, new AsyncBackup[0], completion));
    }

    void syncNodesFromCluster(NativeClusterVO cluster, WhileCompletion completion) {
        // A cluster without a kubeconfig is skipped and its hosts are kept, because the stale-host
        // deletion further down is never reached for it.
        if (cluster.getKubeConfig() == null) {
            logger.debug(String.format("KubeConfig is null for cluster[%s], skip sync nodes", cluster.getId()));
            completion.done();
            return;
        }
        // For each node, the host row is tied to this endpoint, cluster and zone. An existing row
        // gets only ip, name, state, hypervisor type, architecture and status overwritten;
        // otherwise the new row is inserted.
        NativeProvider provider = containerUtils.getNativeProvider(self.getVendor());
        List<KubernetesNodeInventory> nodes = provider.listNodes(self, NativeClusterInventory.valueOf(cluster));
        for (KubernetesNodeInventory node : nodes) {
            NativeHostVO host = containerUtils.toNativeHostVO(node);
            // A node with no uuid gets a random one, so it never matches a stored row and is
            // inserted as new.
            if (host.getUuid() == null) {
                host.setUuid(Platform.getUuid());
            }
            host.setEndpointUuid(self.getUuid());
            host.setZoneUuid(cluster.getZoneUuid());
            host.setClusterUuid(cluster.getUuid());
            NativeHostVO hostInDb = dbf.findByUuid(host.getUuid(), NativeHostVO.class);
            if (hostInDb != null) {
                hostInDb.setManagementIp(host.getManagementIp());
                hostInDb.setName(host.getName());
                hostInDb.setState(host.getState());
                hostInDb.setHypervisorType(host.getHypervisorType());
                hostInDb.setArchitecture(host.getArchitecture());
                hostInDb.setStatus(host.getStatus());
                dbf.update(hostInDb);
            } else {
                dbf.persist(host);
            }
            // A null pod uuid marks these as physical node devices. Their specs are refreshed, and
            // the device rows get System status.
            saveGpuDevicesFromPciDevices(null, node.getUuid(),
                    node.getPciDevices(), PciDeviceSource.Node);
            // Both tags use ignoreIfExisting, so running this again for a host that is already
            // known adds nothing.
            createIOMMUStatusTags(host.getUuid());
        }


        // Nulls are dropped so the notIn filter below gets only real ids.
        List<String> hostUuids = nodes.stream()
                .map(KubernetesNodeInventory::getUuid)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        List<String> staleHostUuids;

        // The empty case is split out so that no empty notIn list is built. When the provider
        // lists no nodes, every host of this cluster on the endpoint counts as stale. Example: the
        // provider lists n1 and n2 while n1, n2 and n3 are stored, so n3 is stale.
        if (!hostUuids.isEmpty()) {
            staleHostUuids = Q.New(NativeHostVO.class)
                    .eq(NativeHostVO_.endpointUuid, self.getUuid())
                    .notIn(ResourceVO_.uuid, hostUuids)
                    .eq(HostAO_.clusterUuid, cluster.getUuid())
                    .select(ResourceVO_.uuid)
                    .listValues();
        } else {
            staleHostUuids = Q.New(NativeHostVO.class)
                    .eq(NativeHostVO_.endpointUuid, self.getUuid())
                    .eq(HostAO_.clusterUuid, cluster.getUuid())
                    .select(ResourceVO_.uuid)
                    .listValues();
        }

        if (logger.isTraceEnabled()) {
            logger.trace(String.format("Sync nodes for cluster[%s]: %s", cluster.getId(), hostUuids));
            logger.trace(String.format("Stale hosts for cluster[%s]: %s", cluster.getId(), staleHostUuids));
        }

        // Deletes the VM instances on those hosts first, then the hosts. An empty list returns
        // without any query.
        deleteClusterResourcesByUuids(null, staleHostUuids, null);

        completion.done();
    }

    /**
     * Adds two system tags to the host: a non-inherent state tag set to Enabled and an inherent
     * status tag set to Active. With ignoreIfExisting, an existing tag is left as it is.
     */
    private void createIOMMUStatusTags(String hostUuid) {
        // create iommu status tag
        SystemTagCreator creator = PciDeviceSystemTags.HOST_IOMMU_STATE.newSystemTagCreator(hostUuid);
        creator.ignoreIfExisting = true;
        creator.inherent = false;
        creator.setTagByTokens(map(e("iommuState", PciDeviceState.Enabled.toString())));
        creator.create();
        creator = PciDeviceSystemTags.HOST_IOMMU_STATUS.newSystemTagCreator(hostUuid);
        creator.ignoreIfExisting = true;
        creator.inherent = true;
        creator.setTagByTokens(map(e("iommuStatus", HostIommuStatusType.Active.toString())));
        creator.create();
    }

    /**
     * Loads every stored PCI device spec and reconciles the reported devices against it. A device
     * is skipped if a spec created earlier in this call already matches it or shares its name, and
     * also if any stored spec has its name. Otherwise the first stored spec that matches the
     * device is updated from it, or a new spec is created when none matches. Example: two
     * identical GPUs on one node create a single spec, because the second is skipped as a
     * duplicate.
     */
    private List<PciDeviceSpecVO> updateGpuDeviceSpecs(List<PciDeviceTO> pciDevices) {
        List<PciDeviceSpecVO> pciSpecs = Q.New(PciDeviceSpecVO.class).list();
        List<PciDeviceSpecVO> newSpecs = new ArrayList<>();
        List<PciDeviceSpecVO> oldSpecs = new ArrayList<>();
        for (PciDeviceTO to : pciDevices) {
            if (newSpecs.stream().anyMatch(spec -> spec.matchPciDevice(to) || spec.getName().equals(to.getName()))) {
                logger.debug(String.format("skip duplicate pci device spec[%s:%s:%s:%s], name[%s]",
                        to.getVendorId(), to.getDeviceId(), to.getSubvendorId(), to.getSubdeviceId(), to.getName()));

                continue;
            }
            if (pciSpecs.stream().anyMatch(spec -> spec.getName().equals(to.getName()))) {
                logger.debug(String.format("skip existing pci device spec[%s:%s:%s:%s], name[%s]",
                        to.getVendorId(), to.getDeviceId(), to.getSubvendorId(), to.getSubdeviceId(), to.getName()));

                continue;
            }

            // Matching here goes by device ids through matchPciDevice, unlike the name checks
            // above.
            Optional<PciDeviceSpecVO> op = pciSpecs.stream().filter(spec -> spec.matchPciDevice(to)).findFirst();
            if (!op.isPresent()) {
                newSpecs.add(PciDeviceTO.createPciDeviceSpec(to));
                logger.debug(String.format("create new pci device spec[%s:%s:%s:%s]",
                        to.getVendorId(), to.getDeviceId(), to.getSubvendorId(), to.getSubdeviceId()));
            } else {
                PciDeviceSpecVO spec = op.get();
                PciDeviceTO.updatePciDeviceSpec(spec, to);
                oldSpecs.add(spec);
                logger.debug(String.format("updated existing pci device spec[%s:%s:%s:%s]",
                        to.getVendorId(), to.getDeviceId(), to.getSubvendorId(), to.getSubdeviceId()));
            }
        }
        if (!newSpecs.isEmpty()) {
            dbf.persistCollection(newSpecs);
            // The new specs are appended, so the returned list, which callers use to resolve
            // devices to specs, includes specs created in this call.
            pciSpecs.addAll(newSpecs);
            shareAllResourceUuids(
                    newSpecs.stream().map(PciDeviceSpecVO::getUuid).collect(Collectors.toList()),
                    PciDeviceSpecVO.class.getSimpleName()
            );
        }
        // Updated specs are written back and also get sharing rows, since an older spec may not
        // have one yet.
        if (!oldSpecs.isEmpty()) {
            dbf.updateCollection(oldSpecs);
            shareAllResourceUuids(
                    oldSpecs.stream().map(PciDeviceSpecVO::getUuid).collect(Collectors.toList()),
                    PciDeviceSpecVO.class.getSimpleName()
            );
        }
        return pciSpecs;
    }

    /**
     * Inserts one public SharedResourceVO for each uuid that has no sharing row yet. Each row is
     * owned by a fixed account uuid and given permission 2. Uuids that already have a row are
     * skipped, so repeated syncs add no duplicates. Each uuid costs one existence query, and null
     * or empty input returns at once.
     */
    private void shareAllResourceUuids(List<String> resourceUuids, String resourceType) {
        if (CollectionUtils.isEmpty(resourceUuids)) {
            logger.debug("No resources need to be shared");
            return;
        }

        List<SharedResourceVO> sharedResources = new ArrayList<>();
        for (String resourceUuid : resourceUuids) {
            if (Q.New(SharedResourceVO.class).eq(SharedResourceVO_.resourceUuid, resourceUuid).isExists()) {
                continue;
            }
            SharedResourceVO sh = new SharedResourceVO();
            sh.setResourceUuid(resourceUuid);
            sh.setResourceType(resourceType);
            sh.setOwnerAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
            sh.setPermission(2);
            sh.setToPublic(true);
            sharedResources.add(sh);
        }
        if (!CollectionUtils.isEmpty(sharedResources)) {
            dbf.persistCollection(sharedResources);
        }
    }

    /**
     * Replaces the PCI device rows of one host, when podUuid is null, or of one pod on a host. It
     * runs once for each device type present in the report. For each type, it looks up that type's
     * factory, removes the stale rows quietly, creates rows from the reported devices, and shares
     * their uuids.
     */
    private void saveGpuDevicesFromPciDevices(String podUuid, String hostUuid,
            List<PciDeviceTO> pciDevices, PciDeviceSource source) {
        Set<String> types = pciDevices.stream()
                .map(PciDeviceTO::getType)
                .collect(Collectors.toSet());
        boolean isPhysicalGpu = podUuid == null;

        // An empty device list returns before any query, so the stored device rows of that host or
        // pod are left as they are.
        if (types.isEmpty()) {
            logger.debug(String.format("No pci devices found for host[%s]", hostUuid));
            return;
        }
        List<PciDeviceSpecVO> pciSpecs;
        if (isPhysicalGpu) {
            pciSpecs = updateGpuDeviceSpecs(pciDevices);
        } else {
            // Pod devices get no spec list. Specs are refreshed only from physical node reports.
            pciSpecs = null;
        }
        for (String type : types) {
            // Enum valueOf throws IllegalArgumentException for a type string that is not a
            // constant name, and nothing here catches it.
            PciDeviceTypeFactory factory = pciDeviceManager.getPciDeviceTypeFactory(PciDeviceType.valueOf(type));

            List<PciDeviceVO> pciDeviceVOs;
            // For a host, the stale rows are that host's rows with the one virtStatus value named
            // below. Rows with other virtStatus values are kept.
            if (podUuid == null) {
                // the pci device dynamically allocated by zstack is not deleted
                pciDeviceVOs = Q.New(PciDeviceVO.class)
                        .eq(PciDeviceVO_.hostUuid, hostUuid)
                        .eq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.VIRTUALIZED_BYPASS_ZSTACK)
                        .list();
            } else {
                // For a pod, the stale rows are the pod's rows on that host with any virtStatus
                // except that value.
                pciDeviceVOs = Q.New(PciDeviceVO.class)
                        .eq(PciDeviceVO_.vmInstanceUuid, podUuid)
                        .eq(PciDeviceVO_.hostUuid, hostUuid)
                        .notEq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.VIRTUALIZED_BYPASS_ZSTACK)
                        .list();
            }
            factory.removePciDevices(PciDeviceTO.valueOf(pciDeviceVOs), PciDeviceTypeFactory.OperationMode.QUIET);
            logger.trace(String.format("Remove pci devices for host[%s] of type[%s] pod[%s] from %s",
                    hostUuid,
                    type,
                    podUuid,
                    source));
            logger.trace(String.format("Stale pci devices: %s", pciDeviceVOs));

            // A synchronized list collects the new device uuids as a side effect of the mapping
            // lambda.
            List<String> pciDevicesNeedToShare = Collections.synchronizedList(new ArrayList<>());

            factory.createPciDevices(pciDevices.stream().map(pciDeviceTO -> {
                PciDeviceVO pciDeviceVO = PciDeviceTO.getPciDeviceVO(pciDeviceTO, pciSpecs, null, null);
                // Setting the pod uuid decides the status: a device with a pod is Attached, and
                // one without is System.
                pciDeviceVO.setVmInstanceUuid(podUuid);
                if (pciDeviceVO.getVmInstanceUuid() != null) {
                    pciDeviceVO.setStatus(PciDeviceStatus.Attached);
                } else {
                    pciDeviceVO.setStatus(PciDeviceStatus.System);
                }
                pciDevicesNeedToShare.add(pciDeviceVO.getUuid());

                return pciDeviceVO;
            }).collect(Collectors.toList()));

            shareAllResourceUuids(pciDevicesNeedToShare, PciDeviceVO.class.getSimpleName());

            logger.trace(String.format("Sync pci devices for host[%s] of type[%s] pod[%s] from %s",
                    hostUuid,
                    type,
                    podUuid,
                    source));
            logger.trace(String.format("New pci devices: %s", pciDevices));


        }
    }

    /**
     * Upserts each reported cluster by endpoint and numeric id. It then hard-deletes the
     * endpoint's clusters whose ids were not reported, together with their hosts and VM instances.
     * A stored cluster in another zone throws OperationFailureException, which stops the loop
     * before the stale deletion. Example: ids 1, 2 and 3 are stored and 1 and 2 are reported, so
     * cluster 3 and its hosts and VMs go; if none are reported, all of the endpoint's clusters go.
     */
    final void saveAsNativeClusters(List<KubernetesClusterInventory> clusters, String zoneUuid) {
        for (KubernetesClusterInventory cluster : clusters) {
            NativeClusterVO vo = containerUtils.toNativeClusterVO(cluster);
            vo.setEndpointUuid(self.getUuid());
            vo.setZoneUuid(zoneUuid);
            if (Q.New(NativeClusterVO.class)
                    .eq(NativeClusterVO_.endpointUuid, self.getUuid())
                    .eq(NativeClusterVO_.id, vo.getId())
                    .isExists()) {
                // The stored row keeps its uuid; only the fields listed below are copied from the
                // freshly converted value.
                NativeClusterVO clusterInDb = Q.New(NativeClusterVO.class)
                        .eq(NativeClusterVO_.endpointUuid, self.getUuid())
                        .eq(NativeClusterVO_.id, vo.getId())
                        .find();
                // Moving a cluster between zones through sync is refused. The same zone is written
                // back unchanged by setZoneUuid below.
                if (!clusterInDb.getZoneUuid().equals(zoneUuid)) {
                    throw new OperationFailureException(Platform.operr(
                            "Cluster[%s] already exists in endpoint[%s] with different zone[%s]",
                            clusterInDb.getId(), self.getUuid(), clusterInDb.getZoneUuid()));
                }
                clusterInDb.setBizUrl(vo.getBizUrl());
                clusterInDb.setMasterUrl(vo.getMasterUrl());
                clusterInDb.setKubeConfig(vo.getKubeConfig());
                clusterInDb.setPrometheusURL(vo.getPrometheusURL());
                clusterInDb.setVersion(vo.getVersion());
                clusterInDb.setNodeCount(vo.getNodeCount());
                clusterInDb.setCreateType(vo.getCreateType());
                clusterInDb.setHypervisorType(vo.getHypervisorType());
                clusterInDb.setZoneUuid(vo.getZoneUuid());
                dbf.update(clusterInDb);
            } else {
                dbf.persist(vo);
            }
        }

        List<Long> clusterIds = clusters.stream().map(KubernetesClusterInventory::getId).collect(Collectors.toList());

        List<String> staleClusterUuids;
        // Stale clusters are found by numeric id, not by uuid, matching the upsert key above.
        if (!clusterIds.isEmpty()) {
            staleClusterUuids = Q.New(NativeClusterVO.class)
                    .eq(NativeClusterVO_.endpointUuid, self.getUuid())
                    .notIn(NativeClusterVO_.id, clusterIds)
                    .select(ResourceVO_.uuid)
                    .listValues();
        } else {
            staleClusterUuids = Q.New(NativeClusterVO.class)
                    .eq(NativeClusterVO_.endpointUuid, self.getUuid())
                    .select(ResourceVO_.uuid)
                    .listValues();
        }

        if (logger.isTraceEnabled()) {
            logger.trace(String.format("Sync clusters: %s", clusterIds));
            logger.trace(String.format("Stale clusters: %s", staleClusterUuids));
        }

        deleteClusterResourcesByUuids(staleClusterUuids, null, null);
    }

    /**
     * Hard-deletes for whichever lists are non-empty, in the order clusters, hosts, pods. Within a
     * level, VM instances go before hosts and hosts before clusters. Null and empty lists count
     * the same, and three empty lists return without any statement.
     */
    private void deleteClusterResourcesByUuids(List<String> clusterUuids, List<String> hostUuids, List<String> podUuids) {

        if (CollectionUtils.isEmpty(clusterUuids) && CollectionUtils.isEmpty(hostUuids) && CollectionUtils.isEmpty(podUuids)) {
            return;
        }

        if (!CollectionUtils.isEmpty(clusterUuids)) {
            SQL.New(VmInstanceVO.class)
                    .in(VmInstanceAO_.clusterUuid, clusterUuids)
                    .hardDelete();
            SQL.New(NativeHostVO.class)
                    .in(HostAO_.clusterUuid, clusterUuids)
                    .hardDelete();
            SQL.New(NativeClusterVO.class)
                    .in(ResourceVO_.uuid, clusterUuids)
                    .hardDelete();
        }

        if (!CollectionUtils.isEmpty(hostUuids)) {
            SQL.New(VmInstanceVO.class)
                    .in(VmInstanceAO_.hostUuid, hostUuids)
                    .hardDelete();
            SQL.New(NativeHostVO.class)
                    .in(ResourceVO_.uuid, hostUuids)
                    .hardDelete();
        }

        if (!CollectionUtils.isEmpty(podUuids)) {
            SQL.New(VmInstanceVO.class)
                    .in(ResourceVO_.uuid, podUuids)
                    .hardDelete();
        }
    }

    /**
     * This endpoint's host rows are read ten per page. The total passed to paginate is counted
     * once, before the first page. Page handling never reports an error, so this only fails if
     * paginate itself does.
     */
    void syncPods(Completion completion) {
        long count = Q.New(NativeHostVO.class).eq(NativeHostVO_.endpointUuid, self.getUuid()).count();
        SQL.New("select h from NativeHostVO h where h.endpointUuid = :endpointUuid", NativeHostVO.class)
                .param("endpointUuid", self.getUuid())
                .limit(10)
                .paginate(count, (List<NativeHostVO> hosts, PaginateCompletion paginateCompletion) -> {
                    // paginateCompletion.done is called only after doSyncPodsFromNodes finishes
                    // the page's hosts. That method always reports done, so a page never fails.
                    doSyncPodsFromNodes(NativeHostInventory.valueOf1(hosts), new NoErrorCompletion() {
                        @Override
                        public void done() {
                            paginateCompletion.done();
                        }
                    });
                }, new PaginateCompletion(completion) {
                    @Override
                    public void success() {
                        completion.success();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                    }
                });
    }


    /**
     * Mirrors the provider's repositories as container backup storages. Each tag and architecture
     * pair of their images becomes a ContainerImageVO with an image-backup-storage ref. Uuids come
     * from the bytes of stable keys, so repeats are recognised by uuid: existing storages and
     * images are skipped, not updated. Nothing is deleted here, so repositories or images the
     * provider stops listing remain. All rows are collected first and written in batches at the
     * end.
     */
    void syncRepositoryAndImages(String zoneUuid, Completion completion) {
        NativeProvider provider = containerUtils.getNativeProvider(self.getVendor());
        if (provider == null) {
            completion.fail(Platform.operr("No provider found for vendor[%s]", self.getVendor()));
            return;
        }

        List<ProjectRepositoryInventory> repositories = provider.listRepositories(self);
        // No repositories counts as a successful sync with nothing written.
        if (CollectionUtils.isEmpty(repositories)) {
            logger.trace(String.format("No repositories found for endpoint[%s]", self.getUuid()));
            completion.success();
            return;
        }
        List<ContainerBackupStorageVO> backupStorageVOS = new ArrayList<>();
        List<ContainerImageVO> imageVOS = new ArrayList<>();
        List<ImageBackupStorageRefVO> imageBackupStorageRefVOS = new ArrayList<>();

        logger.trace("Syncing repositories and images");
        for (ProjectRepositoryInventory repository : repositories) {
            ContainerBackupStorageVO vo = new ContainerBackupStorageVO();
            // Example: endpoint uuid E and repository id 7 give the key "E-7", and
            // getUuidFromBytes turns the same bytes into the same uuid on every run, so the
            // existence check further down finds it.
            String keyFromEndpointAndId = String.format("%s-%s", self.getUuid(), repository.getID());
            String uuidFromKey = Platform.getUuidFromBytes(keyFromEndpointAndId.getBytes());
            vo.setUuid(uuidFromKey);
            vo.setName(repository.getName());
            vo.setEndpointUuid(self.getUuid());
            vo.setId(repository.getID());
            vo.setUrl(repository.getName());
            vo.setType(ContainerConstant.CONTAINER_BACKUP_STORAGE_TYPE);
            vo.setDescription(repository.getDesc());
            vo.setState(BackupStorageState.Enabled);
            vo.setStatus(BackupStorageStatus.Connected);
            // The storage is collected before the image listing, so a repository with no images
            // still appears as a backup storage.
            backupStorageVOS.add(vo);

            List<ZakuImageInventory> images = provider.listImages(repository, self);
            if (CollectionUtils.isEmpty(images)) {
                logger.trace(String.format("No images found for repository[%s]", repository.getName()));
                continue;
            }

            for (ZakuImageInventory image : images) {
                // A missing or zero tag count skips the listImageTags call for that image.
                if (image.getTagCount() == null || image.getTagCount() == 0) {
                    logger.trace(String.format("Image %s has no tag, skip it", JSONObjectUtil.toJsonString(image)));
                    continue;
                }

                List<ContainerImageTagInventory> imageTags = provider.listImageTags(image, repository, self);
                if (CollectionUtils.isEmpty(imageTags)) {
                    logger.trace(String.format("No tags found for image[%s]", image.getName()));
                    continue;
                }

                for (ContainerImageTagInventory imageTag : imageTags) {
                    String architecturesStr = imageTag.getArchitectures();
                    // A tag with no architectures yields no image at all.
                    if (architecturesStr == null || architecturesStr.trim().isEmpty()) {
                        logger.trace(String.format("No architectures found for image tag[%s]", imageTag.getName()));
                        continue;
                    }

                    // Example: "amd64, arm64" splits into "amd64" and " arm64", which trim and
                    // normalise to x86_64 and aarch64. One tag then yields two images with
                    // different uuids and two refs.
                    String[] architectures = architecturesStr.split(",");
                    for (String arch : architectures) {
                        String architecture = arch.trim();

                        String normalizedArch = normalizeArchitecture(architecture);

                        ContainerImageVO imageVO = createImageFromContainerImageInventory(image, imageTag, normalizedArch, repository.getID());
                        // A null image means the derived uuid is already stored as an ImageVO, and
                        // the stream check catches a uuid produced earlier in this sync. Either
                        // way no ref is added, so every ref collected points at an image inserted
                        // in this call.
                        if (imageVO == null || imageVOS.stream().anyMatch(i -> i.getUuid().equals(imageVO.getUuid()))) {
                            logger.trace(String.format("Image %s already exists, skip it", JSONObjectUtil.toJsonString(image)));
                            continue;
                        }
                        imageVOS.add(imageVO);

                        // create ref
                        ImageBackupStorageRefVO ref = new ImageBackupStorageRefVO();
                        ref.setBackupStorageUuid(vo.getUuid());
                        ref.setImageUuid(imageVO.getUuid());
                        // A tag without an address gets a placeholder install path.
                        ref.setInstallPath(imageTag.getAddress() != null ? imageTag.getAddress() : "container://unknown");
                        ref.setStatus(ImageStatus.Ready);
                        imageBackupStorageRefVOS.add(ref);
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(backupStorageVOS)) {
            // Reads every container backup storage uuid, not only this endpoint's.
            // Endpoint-derived uuids already keep endpoints apart.
            List<String> containerBackupStoragesUuids = Q.New(ContainerBackupStorageVO.class)
                    .select(ResourceVO_.uuid)
                    .listValues();

            Set<String> existingUuids = new HashSet<>(containerBackupStoragesUuids);

            List<ContainerBackupStorageVO> filteredBackupStorageVOS = backupStorageVOS.stream()
                    .filter(vo -> !existingUuids.contains(vo.getUuid()))
                    .collect(Collectors.toList());

            if (!filteredBackupStorageVOS.isEmpty()) {
                // Only storages not yet stored are inserted, each with a zone ref to this sync's
                // zone. Storages that are already known keep their old fields and zone refs.
                dbf.persistCollection(filteredBackupStorageVOS);

                List<BackupStorageZoneRefVO> refs = new ArrayList<>();
                for (ContainerBackupStorageVO bs : filteredBackupStorageVOS) {
                    BackupStorageZoneRefVO zoneRefVO = new BackupStorageZoneRefVO();
                    zoneRefVO.setZoneUuid(zoneUuid);
                    zoneRefVO.setBackupStorageUuid(bs.getUuid());
                    refs.add(zoneRefVO);
                }
                dbf.persistCollection(refs);
            }
        }

        // image vos; an image whose uuid came up earlier in this sync, for example when two
        // unrecognised architectures normalise to null, was already skipped above with its ref.
        if (!CollectionUtils.isEmpty(imageVOS)) {
            if (logger.isTraceEnabled()) {
                logger.trace(String.format("persist container image: %s", JSONObjectUtil.toJsonString(imageVOS)));
            }
            dbf.persistCollection(imageVOS);
        }

        // image backup storage ref vos
        if (!CollectionUtils.isEmpty(imageBackupStorageRefVOS)) {
            dbf.persistCollection(imageBackupStorageRefVOS);
        }
        // Reports success even if some repositories had no images or tags.
        completion.success();
    }


    /**
     * For each host, lists its pods from the provider and turns each one into a VM instance. A pod
     * matches a stored row by name plus its namespace held in description, and a null namespace
     * matches a null description. A match gets only CPU count and memory updated; otherwise the
     * row is inserted under a fixed account uuid. Afterwards, VM instances on the host whose uuids
     * were not seen are hard-deleted. The final handler ignores the error list and always calls
     * done.
     */
    void doSyncPodsFromNodes(List<NativeHostInventory> hosts, NoErrorCompletion completion) {
        new While<>(hosts).each((host, whileCompletion) -> {
            NativeProvider provider = containerUtils.getNativeProvider(self.getVendor());
            List<KubernetesPodInventory> pods = provider.listPods(self, host);
            for (KubernetesPodInventory pod : pods) {
                VmInstanceVO vo;
                try {
                    vo = containerUtils.podToVmInstanceVO(pod);
                } catch (Exception e) {
                    logger.error(String.format("Failed to convert pod to vm instance, because: %s", e.getMessage()));
                    continue;
                }
                vo.setHostUuid(host.getUuid());
                vo.setClusterUuid(host.getClusterUuid());
                vo.setZoneUuid(host.getZoneUuid());

                // 检查pod是否存在于db
                VmInstanceVO vmInstanceInDb;
                if (pod.getNamespace() == null) {
                    // The lookup is not limited to this host. A pod with the same name and
                    // namespace stored under another host is matched, and its host and cluster
                    // fields stay as they were.
                    vmInstanceInDb = Q.New(VmInstanceVO.class)
                            .isNull(VmInstanceAO_.description)
                            .eq(VmInstanceAO_.name, pod.getName())
                            .find();
                } else {
                    vmInstanceInDb = Q.New(VmInstanceVO.class)
                            .eq(VmInstanceAO_.description, pod.getNamespace())
                            .eq(VmInstanceAO_.name, pod.getName())
                            .find();
                }
                if (vmInstanceInDb != null) {
                    // 更新字段
                    logger.debug(String.format("Pod[%s] already exists, update it", pod.getName()));
                    vmInstanceInDb.setCpuNum(vo.getCpuNum());
                    vmInstanceInDb.setMemorySize(vo.getMemorySize());
                    dbf.update(vmInstanceInDb);
                } else {
                    logger.debug(String.format("Pod[%s] not exists, save it", pod.getName()));
                    // New pods are inserted under a fixed account uuid, and those without a uuid
                    // get a random one.
                    vo.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
                    if (vo.getUuid() == null) {
                        vo.setUuid(Platform.getUuid());
                    }
                    vmInstanceInDb = dbf.persistAndRefresh(vo);
                }
                // The row matched or written above is this pod's, so it is not taken as stale below.
                pod.setUuid(vmInstanceInDb.getUuid());

                // Pod devices are saved under the host uuid that the pod itself reports.
                saveGpuDevicesFromPciDevices(vmInstanceInDb.getUuid(),
                        pod.getHostUuid(), pod.getPciDeviceTOs(), PciDeviceSource.Pod);
            }

            List<String> vmInstanceUuids = pods.stream()
                    .map(KubernetesPodInventory::getUuid)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());

            List<String> staleVmInstanceUuids;

            // Example: VMs a and b are stored on the host and the provider lists only a, so b is
            // deleted. With no pods listed, every VM instance on the host is deleted.
            if (!vmInstanceUuids.isEmpty()) {
                staleVmInstanceUuids = Q.New(VmInstanceVO.class)
                        .eq(VmInstanceAO_.hostUuid, host.getUuid())
                        .notIn(ResourceVO_.uuid, vmInstanceUuids)
                        .select(ResourceVO_.uuid)
                        .listValues();
            } else {
                staleVmInstanceUuids = Q.New(VmInstanceVO.class)
                        .eq(VmInstanceAO_.hostUuid, host.getUuid())
                        .select(ResourceVO_.uuid)
                        .listValues();
            }

            if (logger.isTraceEnabled()) {
                logger.trace(String.format("Sync pods for host[%s]: %s", host.getUuid(), vmInstanceUuids));
                logger.trace(String.format("Stale vm instances for host[%s]: %s", host.getUuid(), staleVmInstanceUuids));
            }

            deleteClusterResourcesByUuids(null, null, staleVmInstanceUuids);

            whileCompletion.done();
        }).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Per-host errors are dropped; the caller is only told that the hosts were
                // processed.
                completion.done();
            }
        });
    }

    /**
     * Case-insensitive: amd64 and x86_64 map to x86_64, and arm64 and aarch64 map to aarch64.
     * Anything else, including an empty string, gives null, and the image is still built with a
     * null architecture.
     */
    private String normalizeArchitecture(String architecture) {
        if (architecture == null) {
            return null;
        }

        String arch = architecture.toLowerCase();
        if (arch.equals("amd64") || arch.equals("x86_64")) {
            return CpuArchitecture.x86_64.toString();
        } else if (arch.equals("arm64") || arch.equals("aarch64")) {
            return CpuArchitecture.aarch64.toString();
        }
        return null;
    }

    /**
     * Derives the image uuid from image name, tag name, repository id, architecture and endpoint
     * uuid, so each combination gets one stable uuid. Returns null when an ImageVO with that uuid
     * already exists, which leaves the stored image unchanged. Otherwise it builds a system,
     * enabled, Ready Linux root-volume template with raw type and format. The tag's pull command
     * becomes the description and its digest the md5 field.
     */
    private ContainerImageVO createImageFromContainerImageInventory(ZakuImageInventory image, ContainerImageTagInventory imageTag,
                                                                    String architecture, Long repositoryId) {
        ContainerImageVO imageVO = new ContainerImageVO();
        String imageUuid = Platform.getUuidFromBytes(String.format("%s-%s-%s-%s-%s", image.getName(), imageTag.getName(),
                repositoryId, architecture, self.getUuid()).getBytes());

        if (Q.New(ImageVO.class).eq(ResourceVO_.uuid, imageUuid).isExists()) {
            return null;
        }

        imageVO.setUuid(imageUuid);
        imageVO.setName(image.getName());
        imageVO.setDescription(imageTag.getPullCommand());
        // Without an address, the url is a placeholder built from the names. Example: image nginx
        // with tag 1.25 gives unknown-registry-url/nginx:1.25.
        imageVO.setUrl(imageTag.getAddress() != null ? imageTag.getAddress() : String.format("unknown-registry-url/%s:%s", image.getName(), imageTag.getName()));
        imageVO.setMediaType(ImageConstant.ImageMediaType.RootVolumeTemplate);
        imageVO.setType("raw");
        imageVO.setFormat("raw");
        imageVO.setPlatform(ImagePlatform.Linux);
        imageVO.setStatus(ImageStatus.Ready);
        imageVO.setState(ImageState.Enabled);

        // A missing size is stored as 0 for both size and actual size.
        imageVO.setSize(imageTag.getSize() != null ? imageTag.getSize() : 0L);
        imageVO.setActualSize(imageTag.getSize() != null ? imageTag.getSize() : 0L);
        imageVO.setMd5Sum(imageTag.getDigest());
        imageVO.setSystem(true);
        imageVO.setArchitecture(architecture);
        imageVO.setVirtio(false);
        // The image is owned by the same fixed account uuid used for pods and sharing rows, and
        // its registry url is the url chosen above.
        imageVO.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
        imageVO.setEndpointUuid(self.getUuid());
        imageVO.setRegistryUrl(imageVO.getUrl());
        imageVO.setImageTag(imageTag.getName());

        return imageVO;
    }


}
