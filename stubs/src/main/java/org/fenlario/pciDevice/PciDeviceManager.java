// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;

public class PciDeviceManager {
    @Autowired
    private DatabaseFacade dbf;

    private final Map<PciDeviceType, PciDeviceTypeFactory> factories = new ConcurrentHashMap<>();

    public PciDeviceTypeFactory getPciDeviceTypeFactory(PciDeviceType type) {
        return factories.computeIfAbsent(type, t -> new PciDeviceTypeFactory(dbf));
    }
}
