/*
 * Plain mutable record of one pod, filled through setters and read through getters with no checks,
 * defaults or copying. It places the pod by uuid within a zone, a cluster and a host, names its
 * image by uuid, and carries its CPU and memory limits and its allocated vGPUs as PciDeviceTO
 * entries. Every field starts null.
 */
package org.fenlario.container.entity;

import java.util.List;
import java.util.Map;
import org.fenlario.pciDevice.PciDeviceTO;

/**
 * A pod on a node, with its limits and the vGPUs allocated to it.
 */
public class KubernetesPodInventory {
    private String uuid;
    private String name;
    /**
     * Pod labels as key to value; the map is stored and returned by reference, so edits made
     * through either side are shared.
     */
    private Map<String, String> labels;
    private String namespace;
    private String description;
    private String zoneUuid;
    private String clusterUuid;
    private String hostUuid;
    private String imageUuid;
    private String type;
    private String hypervisorType;
    /**
     * Boxed, so an unset CPU limit reads as null, not zero; unboxing it while it is null throws
     * NullPointerException.
     */
    private Integer cpuNum;
    /**
     * Boxed Long and null when unset; nothing here converts units, so the value means whatever the
     * caller of the setter put in.
     */
    private Long memorySize;
    private String architecture;
    private String platform;
    /**
     * Free-text state; no values are enforced here.
     */
    private String state;
    /**
     * Same by-reference rule as labels; null until set, which differs from a pod with no GPUs,
     * whose list would be empty.
     */
    private List<PciDeviceTO> pciDeviceTOs;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public void setLabels(Map<String, String> labels) {
        this.labels = labels;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }

    public Integer getCpuNum() {
        return cpuNum;
    }

    public void setCpuNum(Integer cpuNum) {
        this.cpuNum = cpuNum;
    }

    public Long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(Long memorySize) {
        this.memorySize = memorySize;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<PciDeviceTO> getPciDeviceTOs() {
        return pciDeviceTOs;
    }

    public void setPciDeviceTOs(List<PciDeviceTO> pciDeviceTOs) {
        this.pciDeviceTOs = pciDeviceTOs;
    }
}
