// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice.specification.pci;

import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.pciDevice.PciDeviceTO;

@Entity
@Table
public class PciDeviceSpecVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String vendorId;
    @Column
    private String deviceId;
    @Column
    private String subvendorId;
    @Column
    private String subdeviceId;
    @Column
    private String vendor;
    @Column
    private String device;
    @Column
    private String type;
    @Column
    private String ramSize;
    @Column
    private Integer maxPartNum;

    /**
     * A device matches the spec whose vendor, device, subvendor and subdevice ids all equal its own.
     */
    public boolean matchPciDevice(PciDeviceTO to) {
        return Objects.equals(vendorId, to.getVendorId()) && Objects.equals(deviceId, to.getDeviceId())
                && Objects.equals(subvendorId, to.getSubvendorId()) && Objects.equals(subdeviceId, to.getSubdeviceId());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSubvendorId(String subvendorId) {
        this.subvendorId = subvendorId;
    }

    public void setSubdeviceId(String subdeviceId) {
        this.subdeviceId = subdeviceId;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRamSize(String ramSize) {
        this.ramSize = ramSize;
    }

    public void setMaxPartNum(Integer maxPartNum) {
        this.maxPartNum = maxPartNum;
    }
}
