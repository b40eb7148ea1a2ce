package org.fenlario.container.entity;

/**
 * A repository of an endpoint's image registry; each becomes a container backup storage.
 */
public class ProjectRepositoryInventory {
    private Long ID;
    private String name;
    private String desc;

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
