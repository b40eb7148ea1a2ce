/*
 * A flow step that hard-deletes PCI device rows that have virtStatus HAMI_VIRTUALIZED and no
 * vmInstanceUuid. It then advances the trigger on both the empty and the non-empty path.
 */
package org.fenlario.container;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;

class ContainerEndpointBase$8 extends NoRollbackFlow {

    String __name__ = "delete-staled-pci-devices";
    final ContainerEndpointBase endpoint;

    ContainerEndpointBase$8(ContainerEndpointBase endpoint) {
        super();
        this.endpoint = endpoint;
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        // Both conditions must hold, so virtualized devices still bound to a VM are kept; the full
        // rows are loaded only to collect their uuids.
        List<PciDeviceVO> staledPciDevices = Q.New(PciDeviceVO.class)
                .isNull(PciDeviceVO_.vmInstanceUuid)
                .eq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.HAMI_VIRTUALIZED)
                .list();

        // With no matches, the step skips the delete, so no IN clause is built over an empty list.
        if (staledPciDevices.isEmpty()) {
            flowTrigger.next();
            return;
        }
        // A single hard delete covers all matches: uuids A, B and C become one condition, uuid IN
        // (A, B, C).
        SQL.New(PciDeviceVO.class)
                .in(ResourceVO_.uuid, staledPciDevices.stream().map(ResourceVO::getUuid).collect(Collectors.toList()))
                .hardDelete();

        flowTrigger.next();
    }
}
