// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;

@StaticMetamodel(PciDeviceVO.class)
public class PciDeviceVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<PciDeviceVO, String> hostUuid;
    public static volatile SingularAttribute<PciDeviceVO, String> vmInstanceUuid;
    public static volatile SingularAttribute<PciDeviceVO, String> deviceId;
    public static volatile SingularAttribute<PciDeviceVO, PciDeviceStatus> status;
    public static volatile SingularAttribute<PciDeviceVO, PciDeviceVirtStatus> virtStatus;
}
