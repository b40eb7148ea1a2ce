// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.tag;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class SystemTagVO extends ResourceVO {
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;
    @Column
    private String tag;
    @Column
    private boolean inherent;

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setInherent(boolean inherent) {
        this.inherent = inherent;
    }
}
