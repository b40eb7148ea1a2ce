// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice;

import java.util.List;

import org.fenlario.core.db.DatabaseFacade;

/**
 * Stores and removes the device rows of one PCI device type.
 */
public class PciDeviceTypeFactory {
    public enum OperationMode {
        NORMAL, QUIET
    }

    private final DatabaseFacade dbf;

    PciDeviceTypeFactory(DatabaseFacade dbf) {
        this.dbf = dbf;
    }

    public void removePciDevices(List<PciDeviceTO> devices, OperationMode mode) {
        devices.forEach(to -> dbf.removeByPrimaryKey(to.getUuid(), PciDeviceVO.class));
    }

    public void createPciDevices(List<PciDeviceVO> devices) {
        dbf.persistCollection(devices);
    }
}
