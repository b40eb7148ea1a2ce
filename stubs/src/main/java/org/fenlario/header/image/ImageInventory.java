// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.image;

import java.sql.Timestamp;

public class ImageInventory {
    private String uuid;
    private String name;
    private String description;
    private String url;
    private String mediaType;
    private String platform;
    private String status;
    private String state;
    private long size;
    private String md5Sum;
    private String architecture;
    private Timestamp createDate;

    public ImageInventory() {
    }

    public ImageInventory(ImageVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        description = vo.getDescription();
        url = vo.getUrl();
        mediaType = vo.getMediaType() == null ? null : vo.getMediaType().toString();
        platform = vo.getPlatform() == null ? null : vo.getPlatform().toString();
        status = vo.getStatus() == null ? null : vo.getStatus().toString();
        state = vo.getState() == null ? null : vo.getState().toString();
        size = vo.getSize();
        md5Sum = vo.getMd5Sum();
        architecture = vo.getArchitecture();
        createDate = vo.getCreateDate();
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }
}
