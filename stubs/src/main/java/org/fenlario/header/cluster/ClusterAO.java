// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.cluster;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class ClusterAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String zoneUuid;
    @Column
    private String type;
    @Column
    private String hypervisorType;
    @Column
    @Enumerated(EnumType.STRING)
    private ClusterState state;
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

    public ClusterState getState() {
        return state;
    }

    public void setState(ClusterState state) {
        this.state = state;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
