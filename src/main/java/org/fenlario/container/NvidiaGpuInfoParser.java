/*
 * Turns one HAMi device annotation string into a list of PCI device records for a host. Entries
 * are separated by ':' and fields within an entry by ','. Only entries with exactly seven fields
 * produce a device, and others are logged at debug level and skipped. Fields 0, 1, 2 and 4 are
 * read, and the rest are ignored.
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

/**
 * Parses NVIDIA GPU information from HAMi device annotations.
 */
public class NvidiaGpuInfoParser implements GpuInfoParser {
    private static final CLogger logger = Utils.getLogger(NvidiaGpuInfoParser.class);

    @Override
    public List<PciDeviceTO> parse(String annotationValue, String hostUuid) {
        List<PciDeviceTO> pciDevices = new ArrayList<>();
        // An empty annotation splits into one empty entry, which has one field and is skipped, so
        // the result is an empty list; a null annotation throws NullPointerException.
        String[] gpuInfos = annotationValue.split(":");
        for (String gpuInfo : gpuInfos) {
            String[] gpuInfoArray = gpuInfo.split(",");
            // String.split drops trailing empty fields, so "a,b,c,d,e,," has five fields and is
            // rejected even though it holds six commas.
            if (gpuInfoArray.length != 7) {
                logger.debug(String.format("Invalid gpu info: %s", gpuInfo));
                continue;
            }

            logger.debug(String.format("Got gpu info: %s", gpuInfo));

            // Example: "id0,10,24576,x,name,y,z" gives serial "id0", name "name", memory "24576M"
            // and maxPartNum 10.
            String deviceId = gpuInfoArray[0];
            String deviceName = gpuInfoArray[4];
            String ramSize = gpuInfoArray[2];
            String maxPartNum = gpuInfoArray[1];
            Map<String, String> pciDeviceAddOnInfo = new HashMap<>();
            pciDeviceAddOnInfo.put("memory", String.format("%sM", ramSize));
            pciDeviceAddOnInfo.put("serialNumber", deviceId);
            // The driver is always recorded as loaded for devices taken from the annotation.
            pciDeviceAddOnInfo.put("isDriverLoaded", Boolean.TRUE.toString());

            PciDeviceTO pciDevice = HamiDeviceProtocolMapping.createPciDeviceTO(
                    deviceName,
                    deviceId,
                    GpuVendor.NVIDIA.getVendorName(),
                    GpuVendor.NVIDIA.getVendorName(),
                    ramSize,
                    hostUuid,
                    PciDeviceVirtStatus.VIRTUALIZED_BYPASS_ZSTACK,
                    pciDeviceAddOnInfo
            );
            // A non-numeric field 1 throws NumberFormatException, which aborts the whole parse and
            // discards the devices already collected.
            pciDevice.setMaxPartNum(Integer.parseInt(maxPartNum));
            pciDevices.add(pciDevice);
        }

        return pciDevices;
    }
}
