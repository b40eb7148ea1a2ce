// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice.virtual;

public enum PciDeviceVirtStatus {
    UNVIRTUALIZABLE, VIRTUALIZED_BYPASS_ZSTACK, HAMI_VIRTUALIZED
}
