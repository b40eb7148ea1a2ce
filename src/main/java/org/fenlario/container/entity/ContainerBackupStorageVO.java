/*
 * JPA entity that extends a backup storage row with its own table, joined on uuid. It adds the
 * owning endpoint's uuid and a numeric id. A copy constructor builds it from an existing
 * BackupStorageVO.
 */
package org.fenlario.container.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.storage.backup.BackupStorageEO;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EO(EOClazz = BackupStorageEO.class, needView = false)
@AutoDeleteTag
public class ContainerBackupStorageVO extends BackupStorageVO {
    /**
     * Declared to cascade on delete, so removing the parent endpoint row also removes this backup
     * storage row.
     */
    @Column
    @ForeignKey(parentEntityClass = ContainerManagementEndpointVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String endpointUuid;
    /**
     * A boxed Long, so the column may hold null when no id was set.
     */
    @Column
    private Long id;

    public ContainerBackupStorageVO() {
    }

    /**
     * Base fields come from the given row through the super constructor, and endpointUuid and id
     * start as null.
     */
    public ContainerBackupStorageVO(BackupStorageVO vo) {
        super(vo);
    }

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
