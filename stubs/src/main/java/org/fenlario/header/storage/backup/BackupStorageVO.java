// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.storage.backup;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class BackupStorageVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String url;
    @Column
    private String type;
    @Column
    @Enumerated(EnumType.STRING)
    private BackupStorageState state;
    @Column
    @Enumerated(EnumType.STRING)
    private BackupStorageStatus status;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public BackupStorageVO() {
    }

    public BackupStorageVO(BackupStorageVO other) {
        uuid = other.uuid;
        name = other.name;
        description = other.description;
        url = other.url;
        type = other.type;
        state = other.state;
        status = other.status;
        createDate = other.createDate;
        lastOpDate = other.lastOpDate;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BackupStorageState getState() {
        return state;
    }

    public void setState(BackupStorageState state) {
        this.state = state;
    }

    public BackupStorageStatus getStatus() {
        return status;
    }

    public void setStatus(BackupStorageStatus status) {
        this.status = status;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }
}
