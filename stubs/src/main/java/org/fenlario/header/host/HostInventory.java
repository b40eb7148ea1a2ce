// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.host;

import java.sql.Timestamp;

public class HostInventory {
    private String uuid;
    private String name;
    private String zoneUuid;
    private String clusterUuid;
    private String managementIp;
    private String hypervisorType;
    private String architecture;
    private String state;
    private String status;
    private Integer cpuSockets;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public HostInventory() {
    }

    protected HostInventory(HostVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        zoneUuid = vo.getZoneUuid();
        clusterUuid = vo.getClusterUuid();
        managementIp = vo.getManagementIp();
        hypervisorType = vo.getHypervisorType();
        architecture = vo.getArchitecture();
        state = vo.getState() == null ? null : vo.getState().toString();
        status = vo.getStatus() == null ? null : vo.getStatus().toString();
        createDate = vo.getCreateDate();
        lastOpDate = vo.getLastOpDate();
    }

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

    public String getManagementIp() {
        return managementIp;
    }

    public void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setCpuSockets(Integer cpuSockets) {
        this.cpuSockets = cpuSockets;
    }
}
