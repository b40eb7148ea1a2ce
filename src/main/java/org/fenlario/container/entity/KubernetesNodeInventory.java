/*
 * Plain mutable record of one cluster node, filled through setters and read through getters with
 * no checks or copying. clusterUuid ties the node to its cluster by uuid rather than by a numeric
 * cluster id, and pciDevices holds the GPU entries as PciDeviceTO objects.
 */
package org.fenlario.container.entity;

import java.util.List;
import org.fenlario.pciDevice.PciDeviceTO;

/**
 * A node of a Kubernetes cluster with the GPUs its annotations report.
 */
public class KubernetesNodeInventory {
    private String uuid;
    private String name;
    private String clusterUuid;
    /**
     * Both addresses are unchecked strings and stay null if never set.
     */
    private String internalIp;
    private String externalIp;
    private String osImage;
    private String kernelVersion;
    private String containerRuntime;
    /**
     * Free text; nothing here restricts it to a fixed set of values.
     */
    private String status;
    private String architecture;
    /**
     * The list is stored and returned by reference, so a caller's changes to it show through the
     * node; it stays null until set, so readers must tell null apart from an empty list.
     */
    private List<PciDeviceTO> pciDevices;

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

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public void setInternalIp(String internalIp) {
        this.internalIp = internalIp;
    }

    public String getExternalIp() {
        return externalIp;
    }

    public void setExternalIp(String externalIp) {
        this.externalIp = externalIp;
    }

    public String getOsImage() {
        return osImage;
    }

    public void setOsImage(String osImage) {
        this.osImage = osImage;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public String getContainerRuntime() {
        return containerRuntime;
    }

    public void setContainerRuntime(String containerRuntime) {
        this.containerRuntime = containerRuntime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }

    public List<PciDeviceTO> getPciDevices() {
        return pciDevices;
    }

    public void setPciDevices(List<PciDeviceTO> pciDevices) {
        this.pciDevices = pciDevices;
    }
}
