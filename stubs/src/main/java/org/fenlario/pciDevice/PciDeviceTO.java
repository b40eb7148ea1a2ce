// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.fenlario.core.Platform;
import org.fenlario.pciDevice.specification.pci.PciDeviceSpecVO;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;

/**
 * A PCI device as a host reports it, before and after it is stored as a PciDeviceVO.
 */
public class PciDeviceTO {
    private static final Gson gson = new Gson();

    private String uuid;
    private String name;
    private String hostUuid;
    private String type;
    private String virtStatus;
    private String vendorId;
    private String deviceId;
    private String subvendorId;
    private String subdeviceId;
    private String vendor;
    private String device;
    private String ramSize;
    private String pciDeviceAddress;
    private String iommuGroup;
    private Integer maxPartNum;
    private Map<String, String> addonInfo = new HashMap<>();

    public static List<PciDeviceTO> valueOf(List<PciDeviceVO> vos) {
        return vos.stream().map(vo -> {
            PciDeviceTO to = new PciDeviceTO();
            to.uuid = vo.getUuid();
            to.name = vo.getName();
            to.hostUuid = vo.getHostUuid();
            to.type = vo.getType() == null ? null : vo.getType().toString();
            to.virtStatus = vo.getVirtStatus() == null ? null : vo.getVirtStatus().toString();
            to.vendorId = vo.getVendorId();
            to.deviceId = vo.getDeviceId();
            to.vendor = vo.getVendor();
            to.device = vo.getDevice();
            to.pciDeviceAddress = vo.getPciDeviceAddress();
            to.iommuGroup = vo.getIommuGroup();
            to.maxPartNum = vo.getMaxPartNum();
            if (vo.getAddonInfo() != null) {
                to.addonInfo = gson.fromJson(vo.getAddonInfo(), new TypeToken<Map<String, String>>() {}.getType());
            }
            return to;
        }).collect(Collectors.toList());
    }

    public static PciDeviceSpecVO createPciDeviceSpec(PciDeviceTO to) {
        PciDeviceSpecVO spec = new PciDeviceSpecVO();
        spec.setUuid(Platform.getUuid());
        spec.setName(to.name);
        spec.setVendorId(to.vendorId);
        spec.setDeviceId(to.deviceId);
        spec.setSubvendorId(to.subvendorId);
        spec.setSubdeviceId(to.subdeviceId);
        updatePciDeviceSpec(spec, to);
        return spec;
    }

    public static void updatePciDeviceSpec(PciDeviceSpecVO spec, PciDeviceTO to) {
        spec.setVendor(to.vendor);
        spec.setDevice(to.device);
        spec.setType(to.type);
        spec.setRamSize(to.ramSize);
        spec.setMaxPartNum(to.maxPartNum);
    }

    /**
     * A new device row for the reported device, tied to the first spec it matches.
     */
    public static PciDeviceVO getPciDeviceVO(PciDeviceTO to, List<PciDeviceSpecVO> specs, String vmInstanceUuid,
                                             PciDeviceStatus status) {
        PciDeviceVO vo = new PciDeviceVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(to.name);
        vo.setHostUuid(to.hostUuid);
        vo.setVmInstanceUuid(vmInstanceUuid);
        vo.setStatus(status);
        vo.setType(PciDeviceType.valueOf(to.type));
        vo.setVirtStatus(to.virtStatus == null ? null : PciDeviceVirtStatus.valueOf(to.virtStatus));
        vo.setVendorId(to.vendorId);
        vo.setDeviceId(to.deviceId);
        vo.setVendor(to.vendor);
        vo.setDevice(to.device);
        vo.setPciDeviceAddress(to.pciDeviceAddress);
        vo.setIommuGroup(to.iommuGroup);
        vo.setMaxPartNum(to.maxPartNum);
        vo.setAddonInfo(gson.toJson(to.addonInfo));
        if (specs != null) {
            specs.stream().filter(spec -> spec.matchPciDevice(to)).findFirst().ifPresent(spec -> vo.setPciSpecUuid(spec.getUuid()));
        }
        return vo;
    }

    public String getUuid() {
        return uuid;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVirtStatus() {
        return virtStatus;
    }

    public void setVirtStatus(String virtStatus) {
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

    public String getSubvendorId() {
        return subvendorId;
    }

    public String getSubdeviceId() {
        return subdeviceId;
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

    public void setRamSize(String ramSize) {
        this.ramSize = ramSize;
    }

    public void setPciDeviceAddress(String pciDeviceAddress) {
        this.pciDeviceAddress = pciDeviceAddress;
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

    public Map<String, String> getAddonInfo() {
        return addonInfo;
    }

    public void setAddonInfo(Map<String, String> addonInfo) {
        this.addonInfo = addonInfo;
    }
}
