/*
 * API view of a ContainerImageVO. The base image fields are copied by the ImageInventory
 * constructor, and the endpoint uuid, image tag and registry URL are added on top. The @Inventory
 * mapping names valueOf1 as the converter for collections of rows.
 */
package org.fenlario.container.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.search.Inventory;

/**
 * collectionValueOfMethod must match the name of the static converter below, so renaming valueOf1
 * breaks the mapping.
 */
@Inventory(mappingVOClass = ContainerImageVO.class, collectionValueOfMethod = "valueOf1")
public class ContainerImageInventory extends ImageInventory {
    private String endpointUuid;
    private String imageTag;
    private String registryUrl;

    /**
     * Leaves every added field null until the setters are called.
     */
    public ContainerImageInventory() {
    }

    public ContainerImageInventory(ContainerImageVO vo) {
        super(vo);
        this.endpointUuid = vo.getEndpointUuid();
        this.imageTag = vo.getImageTag();
        this.registryUrl = vo.getRegistryUrl();
    }

    public static ContainerImageInventory valueOf(ContainerImageVO vo) {
        return new ContainerImageInventory(vo);
    }

    /**
     * Converts rows in iteration order, so an empty collection gives an empty list and a null
     * collection throws NullPointerException.
     */
    public static List<ContainerImageInventory> valueOf1(Collection<ContainerImageVO> vos) {
        List<ContainerImageInventory> invs = new ArrayList<ContainerImageInventory>();
        for (ContainerImageVO vo : vos) {
            invs.add(ContainerImageInventory.valueOf(vo));
        }
        return invs;
    }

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
