/*
 * Parses the Hygon DCU registration annotation of a node into one PciDeviceTO per well-formed
 * entry, marked VIRTUALIZED_BYPASS_ZSTACK.
 */
package org.fenlario.container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.pciDevice.PciDeviceTO;
import org.fenlario.pciDevice.gpu.GpuVendor;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class HygonGpuInfoParser implements GpuInfoParser {
    private static final CLogger logger = Utils.getLogger(HygonGpuInfoParser.class);

    @Override
    public List<PciDeviceTO> parse(String annotationValue, String hostUuid) {
        List<PciDeviceTO> pciDevices = new ArrayList<>();
        
        // Entries are separated by colons; split drops trailing empty strings, so a value ending
        // in ':' adds no extra entry, while an empty entry in the middle splits to one field and
        // is skipped.
        for (String gpuInfo : annotationValue.split(":")) {
            String[] gpuInfoArray = gpuInfo.split(",");
            if (gpuInfoArray.length != 7) {
                logger.debug(String.format("Invalid hygon dcu info: %s", gpuInfo));
                continue;
            }

            logger.debug(String.format("Got hygon dcu info: %s", gpuInfo));
            // Fields 4, 2 and 1 are used: for the entry "a,8,16384,b,dev1,c,d", deviceId and name
            // become dev1, ramSize 16384, add-on memory "16384M" and maxPartNum 8.
            String deviceId = gpuInfoArray[4];
            String ramSize = gpuInfoArray[2];
            Map<String, String> pciDeviceAddOnInfo = new HashMap<>();
            pciDeviceAddOnInfo.put("memory", String.format("%sM", ramSize));
            pciDeviceAddOnInfo.put("serialNumber", deviceId);
            pciDeviceAddOnInfo.put("isDriverLoaded", Boolean.TRUE.toString());

            PciDeviceTO pciDevice = HamiDeviceProtocolMapping.createPciDeviceTO(
                    deviceId,
                    deviceId,
                    "HYGON",
                    GpuVendor.HAIGUANG.getVendorName(),
                    ramSize,
                    hostUuid,
                    PciDeviceVirtStatus.VIRTUALIZED_BYPASS_ZSTACK,
                    pciDeviceAddOnInfo
            );

            String maxPartNum = gpuInfoArray[1];
            // A non-numeric field 1 throws NumberFormatException out of parse, which the caller
            // catches, losing every device of this annotation.
            pciDevice.setMaxPartNum(Integer.parseInt(maxPartNum));
            pciDevices.add(pciDevice);
        }

        return pciDevices;
    }
}
