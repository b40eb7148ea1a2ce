/*
 * JPA entity for container images. It uses its own table, joined to the ImageVO row on uuid. It
 * adds the owning endpoint's uuid, the image tag and the registry URL.
 */
package org.fenlario.container.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.image.ImageEO;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EO(EOClazz = ImageEO.class, needView = false)
@AutoDeleteTag
public class ContainerImageVO extends ImageVO {
    /**
     * Declared to cascade on delete, so removing the parent endpoint removes the image row too.
     */
    @Column
    @ForeignKey(parentEntityClass = ContainerManagementEndpointVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String endpointUuid;
    @Column
    private String imageTag;
    @Column
    private String registryUrl;

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
    }

    public String getImageTag() {
        return imageTag;
    }

    public void setImageTag(String imageTag) {
        this.imageTag = imageTag;
    }

    public String getRegistryUrl() {
        return registryUrl;
    }

    public void setRegistryUrl(String registryUrl) {
        this.registryUrl = registryUrl;
    }
}
