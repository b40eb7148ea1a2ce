/*
 * A flow step that marks HAMI_VIRTUALIZED PCI device rows as Attached. It collects their deviceId
 * values and updates by those ids, then advances the trigger on both the empty and the non-empty
 * path.
 */
package org.fenlario.container;

import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.pciDevice.PciDeviceStatus;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;

class ContainerEndpointBase$9 extends NoRollbackFlow {

    String __name__ = "update-gpu-attachment-status";
    final ContainerEndpointBase endpoint;

    ContainerEndpointBase$9(ContainerEndpointBase endpoint) {
        super();
        this.endpoint = endpoint;
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        List<String> deviceIds = Q.New(PciDeviceVO.class)
                .select(PciDeviceVO_.deviceId)
                .eq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.HAMI_VIRTUALIZED)
                .listValues();

        // An empty id list ends the step early, so the update never runs with an empty IN list.
        if (deviceIds.isEmpty()) {
            flowTrigger.next();
            return;
        }
        // virtStatus is checked again because ids alone can match other rows. For example, if d1
        // was collected and a non-virtualized row also has deviceId d1, that row keeps its status.
        SQL.New(PciDeviceVO.class)
                .set(PciDeviceVO_.status, PciDeviceStatus.Attached)
                .in(PciDeviceVO_.deviceId, deviceIds)
                .eq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.HAMI_VIRTUALIZED)
                .update();

        flowTrigger.next();
    }
}
