// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.image;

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
public class ImageVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String url;
    @Column
    @Enumerated(EnumType.STRING)
    private ImageConstant.ImageMediaType mediaType;
    @Column
    private String type;
    @Column
    private String format;
    @Column
    @Enumerated(EnumType.STRING)
    private ImagePlatform platform;
    @Column
    @Enumerated(EnumType.STRING)
    private ImageStatus status;
    @Column
    @Enumerated(EnumType.STRING)
    private ImageState state;
    @Column
    private long size;
    @Column
    private Long actualSize;
    @Column
    private String md5Sum;
    @Column
    private boolean system;
    @Column
    private String architecture;
    @Column
    private boolean virtio;
    @Column
    private String accountUuid;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageConstant.ImageMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(ImageConstant.ImageMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public ImagePlatform getPlatform() {
        return platform;
    }

    public void setPlatform(ImagePlatform platform) {
        this.platform = platform;
    }

    public ImageStatus getStatus() {
        return status;
    }

    public void setStatus(ImageStatus status) {
        this.status = status;
    }

    public ImageState getState() {
        return state;
    }

    public void setState(ImageState state) {
        this.state = state;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setActualSize(Long actualSize) {
        this.actualSize = actualSize;
    }

    public String getMd5Sum() {
        return md5Sum;
    }

    public void setMd5Sum(String md5Sum) {
        this.md5Sum = md5Sum;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public String getArchitecture() {
        return architecture;
    }

    public void setArchitecture(String architecture) {
        this.architecture = architecture;
    }

    public void setVirtio(boolean virtio) {
        this.virtio = virtio;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }
}
