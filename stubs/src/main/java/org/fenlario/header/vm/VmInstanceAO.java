// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.vm;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class VmInstanceAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String zoneUuid;
    @Column
    private String clusterUuid;
    @Column
    private String hostUuid;
    @Column
    private String hypervisorType;
    @Column
    private Integer cpuNum;
    @Column
    private Long cpuSpeed;
    @Column
    private Long memorySize;
    @Column
    private String architecture;
    @Column
    private String platform;
    @Column
    private String guestOsType;
    @Column
    private String type;
    @Column
    private long internalId;
    @Column
    @Enumerated(EnumType.STRING)
    private VmInstanceState state;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setCpuSpeed(Long cpuSpeed) {
        this.cpuSpeed = cpuSpeed;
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

    public void setGuestOsType(String guestOsType) {
        this.guestOsType = guestOsType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInternalId(long internalId) {
        this.internalId = internalId;
    }

    public VmInstanceState getState() {
        return state;
    }

    public void setState(VmInstanceState state) {
        this.state = state;
    }
}
