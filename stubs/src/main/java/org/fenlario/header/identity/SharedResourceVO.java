// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.identity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class SharedResourceVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;
    @Column
    private String ownerAccountUuid;
    @Column
    private int permission;
    @Column
    private boolean toPublic;

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setOwnerAccountUuid(String ownerAccountUuid) {
        this.ownerAccountUuid = ownerAccountUuid;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setToPublic(boolean toPublic) {
        this.toPublic = toPublic;
    }
}
