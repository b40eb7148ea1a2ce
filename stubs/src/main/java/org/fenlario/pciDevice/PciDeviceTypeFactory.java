// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.SharedResourceVO_;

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

    /**
     * Removes the devices and the share rows that hang on them.
     */
    public void removePciDevices(List<PciDeviceTO> devices, OperationMode mode) {
        devices.forEach(to -> dbf.removeByPrimaryKey(to.getUuid(), PciDeviceVO.class));
        if (!devices.isEmpty()) {
            SQL.New(SharedResourceVO.class).in(SharedResourceVO_.resourceUuid,
                    devices.stream().map(PciDeviceTO::getUuid).collect(Collectors.toList())).hardDelete();
        }
    }

    public void createPciDevices(List<PciDeviceVO> devices) {
        dbf.persistCollection(devices);
    }
}
