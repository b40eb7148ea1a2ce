// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice;

import org.fenlario.header.host.HostVO;
import org.fenlario.tag.SystemTag;

public class PciDeviceSystemTags {
    public static SystemTag HOST_IOMMU_STATE = new SystemTag("iommuState::{iommuState}", HostVO.class);
    public static SystemTag HOST_IOMMU_STATUS = new SystemTag("iommuStatus::{iommuStatus}", HostVO.class);
}
