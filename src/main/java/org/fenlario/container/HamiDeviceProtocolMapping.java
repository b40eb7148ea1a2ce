/*
 * Maps each node annotation key that advertises GPU or accelerator devices to the parser for its
 * value, and offers a shared builder for the resulting PciDeviceTO records. HamiGpuAnnotationUtils
 * walks the constants in declaration order and hands each annotation value that is present to that
 * constant's parser.
 */
package org.fenlario.container;

import java.util.Map;

import org.fenlario.pciDevice.PciDeviceTO;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public enum HamiDeviceProtocolMapping {
    /**
     * Each constant holds its own parser instance, created once when the enum loads and reused by
     * every call.
     */
    NVIDIA("hami.io/node-nvidia-register", new NvidiaGpuInfoParser()),
    HYGON("hami.io/node-dcu-register", new HygonGpuInfoParser()),
    ASCEND310P("hami.io/node-register-Ascend310P", new AscendGpuInfoParser()),
    ASCEND910B("hami.io/node-register-Ascend910A", new AscendGpuInfoParser()),
    ASCEND910B3("hami.io/node-register-Ascend910B", new AscendGpuInfoParser()),
    ASCEND910B4("hami.io/node-register-Ascend910B4", new AscendGpuInfoParser()),
    ASCEND910ProB("hami.io/node-register-Ascend910ProB", new AscendGpuInfoParser());

    private static final CLogger logger = Utils.getLogger(HamiDeviceProtocolMapping.class);

    private final String annotationKey;
    private final GpuInfoParser parser;

    HamiDeviceProtocolMapping(String annotationKey, GpuInfoParser parser) {
        this.annotationKey = annotationKey;
        this.parser = parser;
    }

    public String getAnnotationKey() {
        return annotationKey;
    }

    public GpuInfoParser getParser() {
        return parser;
    }

    public static PciDeviceTO createPciDeviceTO(String name, String deviceId, String deviceName,
                                                String vendor, String ramSize, String hostUuid,
                                                PciDeviceVirtStatus virtStatus,
                                                Map<String, String> addOnInfo) {
        PciDeviceTO pciDevice = new PciDeviceTO();
        pciDevice.setName(name);
        pciDevice.setDeviceId(deviceId);
        pciDevice.setDevice(deviceName);
        pciDevice.setVendor(vendor);
        // The check ignores case: a vendor containing "nvidia" gets 10de, and any other vendor
        // gets "Unknown".
        pciDevice.setVendorId(vendor.toLowerCase().contains("nvidia") ? "10de" : "Unknown");
        pciDevice.setRamSize(ramSize);
        pciDevice.setType("GPU_Video_Controller");
        pciDevice.setVirtStatus(virtStatus.toString());
        pciDevice.setHostUuid(hostUuid);
        // Every device built here gets this fixed address and uses its deviceId as IOMMU group; a
        // null addOnInfo leaves the add-on info unset.
        pciDevice.setPciDeviceAddress("0000:00:00.0");
        pciDevice.setIommuGroup(deviceId);
        if (addOnInfo != null) {
            pciDevice.setAddonInfo(addOnInfo);
        }
        return pciDevice;
    }
}
