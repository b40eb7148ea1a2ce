// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.vo;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

@MappedSuperclass
public class ResourceVO {
    @Id
    @Column
    protected String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
