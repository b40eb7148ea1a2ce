// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;

@Entity
@Table
public class PciDeviceVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String hostUuid;
    @Column
    private String vmInstanceUuid;
    @Column
    private String pciSpecUuid;
    @Column
    @Enumerated(EnumType.STRING)
    private PciDeviceType type;
    @Column
    @Enumerated(EnumType.STRING)
    private PciDeviceStatus status;
    @Column
    @Enumerated(EnumType.STRING)
    private PciDeviceVirtStatus virtStatus;
    @Column
    private String vendorId;
    @Column
    private String deviceId;
    @Column
    private String vendor;
    @Column
    private String device;
    @Column
    private String pciDeviceAddress;
    @Column
    private String iommuGroup;
    @Column
    private Integer maxPartNum;
    @Column(length = 2048)
    private String addonInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public void setPciSpecUuid(String pciSpecUuid) {
        this.pciSpecUuid = pciSpecUuid;
    }

    public PciDeviceType getType() {
        return type;
    }

    public void setType(PciDeviceType type) {
        this.type = type;
    }

    public PciDeviceStatus getStatus() {
        return status;
    }

    public void setStatus(PciDeviceStatus status) {
        this.status = status;
    }

    public PciDeviceVirtStatus getVirtStatus() {
        return virtStatus;
    }

    public void setVirtStatus(PciDeviceVirtStatus virtStatus) {
        this.virtStatus = virtStatus;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getPciDeviceAddress() {
        return pciDeviceAddress;
    }

    public void setPciDeviceAddress(String pciDeviceAddress) {
        this.pciDeviceAddress = pciDeviceAddress;
    }

    public String getIommuGroup() {
        return iommuGroup;
    }

    public void setIommuGroup(String iommuGroup) {
        this.iommuGroup = iommuGroup;
    }

    public Integer getMaxPartNum() {
        return maxPartNum;
    }

    public void setMaxPartNum(Integer maxPartNum) {
        this.maxPartNum = maxPartNum;
    }

    public String getAddonInfo() {
        return addonInfo;
    }

    public void setAddonInfo(String addonInfo) {
        this.addonInfo = addonInfo;
    }
}
