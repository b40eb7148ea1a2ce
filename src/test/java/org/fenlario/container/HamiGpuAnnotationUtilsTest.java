/*
 * Checks how HamiGpuAnnotationUtils.getGpuInfos turns node annotations into PCI device transfer
 * objects for one host uuid. One test parses three annotation formats, two comma-separated and one
 * JSON, and the other shows a parse failure in one annotation leaving the devices of the others.
 */
package org.fenlario.container;

import io.kubernetes.client.openapi.models.V1Node;
import io.kubernetes.client.openapi.models.V1ObjectMeta;

import java.util.List;
import java.util.Map;

import org.fenlario.pciDevice.PciDeviceTO;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Node GPU annotations become PCI devices.
 */
class HamiGpuAnnotationUtilsTest {
    /**
     * Wraps the annotations in a bare node and fixes the host uuid to host1.
     */
    private static List<PciDeviceTO> devices(Map<String, String> annotations) {
        return HamiGpuAnnotationUtils.getGpuInfos(new V1Node().metadata(new V1ObjectMeta().annotations(annotations)), "host1");
    }

    @Test
    void nvidiaHygonAndAscendAnnotationsBecomeDevices() {
        List<PciDeviceTO> devices = devices(Map.of(
                "hami.io/node-nvidia-register", "GPU-a,10,24576,100,NVIDIA-Tesla-T4,0,true:broken,record:",
                "hami.io/node-dcu-register", "DCU-0,4,16384,100,DCU-1,0,true:",
                "hami.io/node-register-Ascend910B", "[{\"id\":\"NPU-1\",\"count\":7,\"devmem\":65536,\"devcore\":20,\"type\":\"Ascend910B\",\"health\":true}]"));

        // The short broken,record entry in the first annotation yields no device, so three remain;
        // Map.of has no set iteration order, so the indexed reads rely on getGpuInfos ordering
        // devices itself.
        assertEquals(3, devices.size());
        PciDeviceTO nvidia = devices.get(0);
        assertEquals("GPU-a", nvidia.getAddonInfo().get("serialNumber"));
        assertEquals("24576M", nvidia.getAddonInfo().get("memory"));
        assertEquals(10, nvidia.getMaxPartNum());
        assertEquals("NVIDIA-Tesla-T4", nvidia.getName());
        assertEquals("10de", nvidia.getVendorId());
        assertEquals("host1", nvidia.getHostUuid());
        assertEquals(PciDeviceVirtStatus.VIRTUALIZED_BYPASS_ZSTACK.toString(), nvidia.getVirtStatus());
        PciDeviceTO hygon = devices.get(1);
        // In this record the serial number is the fifth field, DCU-1, while the count 4 and memory
        // 16384 give maxPartNum 4 and 16384M.
        assertEquals("DCU-1", hygon.getAddonInfo().get("serialNumber"));
        assertEquals("16384M", hygon.getAddonInfo().get("memory"));
        assertEquals(4, hygon.getMaxPartNum());
        PciDeviceTO ascend = devices.get(2);
        assertEquals("NPU-1", ascend.getAddonInfo().get("serialNumber"));
        assertEquals("65536M", ascend.getAddonInfo().get("memory"));
        assertEquals(7, ascend.getMaxPartNum());
        assertEquals("Unknown", ascend.getVendorId());
    }

    @Test
    void anAnnotationThatFailsToParseDropsOnlyItsOwnDevices() {
        List<PciDeviceTO> devices = devices(Map.of(
                "hami.io/node-nvidia-register", "GPU-a,ten,24576,100,NVIDIA-Tesla-T4,0,true:",
                "hami.io/node-dcu-register", "DCU-0,4,16384,100,DCU-1,0,true:"));

        assertEquals(1, devices.size());
        assertEquals("DCU-1", devices.get(0).getDeviceId());
    }
}
