/*
 * Collects every GPU device a Kubernetes node advertises through its annotations, by trying each
 * HamiDeviceProtocolMapping key and concatenating what the matching parsers return. The result is
 * never null: missing metadata or annotations give an empty list.
 */
package org.fenlario.container;

import io.kubernetes.client.openapi.models.V1Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.pciDevice.PciDeviceTO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class HamiGpuAnnotationUtils {
    private static final CLogger logger = Utils.getLogger(HamiGpuAnnotationUtils.class);

    public static List<PciDeviceTO> getGpuInfos(V1Node node, String hostUuid) {
        List<PciDeviceTO> pciDevices = new ArrayList<>();

        if (node.getMetadata() == null) {
            logger.trace(String.format("Node[hostUuid: %s] do not have metadata, skipping parse gpu info", hostUuid));
            return pciDevices;
        }

        Map<String, String> annotations = node.getMetadata().getAnnotations();
        if (annotations == null) {
            return pciDevices;
        }

        // Keys are tried in enum order, so a node carrying several keys yields their devices in
        // that order.
        for (HamiDeviceProtocolMapping mapping : HamiDeviceProtocolMapping.values()) {
            if (annotations.containsKey(mapping.getAnnotationKey())) {
                try {
                    List<PciDeviceTO> parsedDevices = mapping.getParser()
                            .parse(annotations.get(mapping.getAnnotationKey()), hostUuid);
                    pciDevices.addAll(parsedDevices);
                } catch (Exception e) {
                    logger.error(String.format("Failed to parse GPU info for annotation key: %s, error: %s", 
                            mapping.getAnnotationKey(), e.getMessage()), e);
                }
            }
        }

        return pciDevices;
    }
}
