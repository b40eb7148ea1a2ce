/*
 * JPA entity for hosts of the native type, stored in its own table joined to HostVO on uuid and
 * adding the owning endpoint's uuid. NativeFactory loads rows of this class by uuid and casts host
 * rows to it.
 */
package org.fenlario.container.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.host.HostEO;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EO(EOClazz = HostEO.class, needView = false)
@AutoDeleteTag
public class NativeHostVO extends HostVO {
    /**
     * Declared to cascade on delete, so removing the parent endpoint removes the host row.
     */
    @Column
    @ForeignKey(parentEntityClass = ContainerManagementEndpointVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String endpointUuid;

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
    }
}
