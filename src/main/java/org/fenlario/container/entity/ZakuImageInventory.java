package org.fenlario.container.entity;

/**
 * An image of a repository; tagCount says how many tags it has.
 */
public class ZakuImageInventory {
    private String name;
    private Integer tagCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTagCount() {
        return tagCount;
    }

    public void setTagCount(Integer tagCount) {
        this.tagCount = tagCount;
    }
}
