/*
 * Turns a JSON annotation value that lists accelerator devices into PCI device transfer objects
 * for one host. Gson reads the text, through a type token, into private AscendGpuInfo records.
 * Each record becomes one PciDeviceTO built by HamiDeviceProtocolMapping. The record's memory, id
 * and health go into an add-on map, and its count becomes the device's partition limit.
 */
package org.fenlario.container;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.pciDevice.PciDeviceTO;
import org.fenlario.pciDevice.gpu.GpuVendor;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

public class AscendGpuInfoParser implements GpuInfoParser{

    private static final CLogger logger = Utils.getLogger(AscendGpuInfoParser.class);

    /**
     * The anonymous subclass keeps the generic element type, so the JSON array is read into
     * AscendGpuInfo records rather than untyped maps.
     */
    private static final TypeToken<List<AscendGpuInfo>> gpuInfoTypeToken = new TypeToken<List<AscendGpuInfo>>() {};

    @Override
    public List<PciDeviceTO> parse(String annotationValue, String hostUuid) {
        List<PciDeviceTO> pciDevices = new ArrayList<>();

        List<AscendGpuInfo> ascendGpuInfoList = JSONObjectUtil.toList(annotationValue, gpuInfoTypeToken.getType());

        // Produces one PciDeviceTO per entry, in the order of the input array.
        for (AscendGpuInfo ascendGpuInfo : ascendGpuInfoList) {
            logger.debug(String.format("Got ascend gpu info: %s", ascendGpuInfo.toString()));
            String deviceId = ascendGpuInfo.id;
            String deviceName = ascendGpuInfo.type;
            String ramSize = String.valueOf(ascendGpuInfo.devmem);

            Map<String, String> pciDeviceAddOnInfo = new HashMap<>();
            // The memory is written with an M suffix: devmem 32768 gives "32768M". The bare number
            // is also passed as the RAM size below.
            pciDeviceAddOnInfo.put("memory",String.format("%sM",ramSize));
            pciDeviceAddOnInfo.put("serialNumber", deviceId);
            // The record's health flag is stored as text under the isDriverLoaded key.
            pciDeviceAddOnInfo.put("isDriverLoaded", String.valueOf(ascendGpuInfo.health));

            // The type string fills all three name arguments, and every device gets the same fixed
            // virtualization status.
            PciDeviceTO pciDevice = HamiDeviceProtocolMapping.createPciDeviceTO(
                    deviceName,
                    deviceName,
                    deviceName,
                    GpuVendor.HUAWEI.getVendorName(),
                    ramSize,
                    hostUuid,
                    PciDeviceVirtStatus.VIRTUALIZED_BYPASS_ZSTACK,
                    pciDeviceAddOnInfo
            );
            // The entry's count becomes the maximum number of parts this device may be split into.
            pciDevice.setMaxPartNum(ascendGpuInfo.count);
            pciDevices.add(pciDevice);
        }

        return pciDevices;

    }

    /**
     * Field names must match the JSON keys, because Gson binds fields by name. toString feeds the
     * debug log in parse.
     */
    private static class AscendGpuInfo {
        String id;
        int count;
        int devmem;
        int devcore;
        String type;
        boolean health;
        String vdieID;

        @Override
        public String toString() {
            return String.format("AscendGpuInfo{id='%s', count=%d, devmem=%d, devcore=%d, type='%s', health=%b, vdieID='%s'}",
                    id, count, devmem, devcore, type, health, vdieID);
        }
    }
}
