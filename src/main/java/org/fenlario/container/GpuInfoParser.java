/*
 * Contract for turning one node annotation value into GPU devices for a host.
 */
package org.fenlario.container;

import java.util.List;

import org.fenlario.pciDevice.PciDeviceTO;

public interface GpuInfoParser {
    List<PciDeviceTO> parse(String annotationValue, String hostUuid);
}
