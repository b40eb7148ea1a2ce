/*
 * Copies the columns of a ContainerManagementEndpointVO that API callers may see into a plain
 * object the query layer returns. The @Inventory annotation ties it to the entity class and names
 * valueOf1 as the method that converts a collection. valueOf converts one row through the
 * protected constructor, and valueOf1 calls valueOf for each row in order. __example__ builds a
 * sample through the setters instead of from a row.
 */
package org.fenlario.container.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

/**
 * The endpoint as API callers see it; the access keys stay out of it.
 */
@PythonClassInventory
@Inventory(mappingVOClass = ContainerManagementEndpointVO.class, collectionValueOfMethod = "valueOf1")
public class ContainerManagementEndpointInventory {
    private String uuid;
    private String name;
    private String description;
    private String managementIp;
    private Integer managementPort;
    private String vendor;

    /**
     * Leaves every field null; __example__ starts from it and fills the fields through the
     * setters.
     */
    public ContainerManagementEndpointInventory() {
    }

    /**
     * Reads each entity column except accessKeyId and accessKeySecret; a null vo throws
     * NullPointerException on the first getter.
     */
    protected ContainerManagementEndpointInventory(ContainerManagementEndpointVO vo) {
        setUuid(vo.getUuid());
        setName(vo.getName());
        setDescription(vo.getDescription());
        setManagementIp(vo.getManagementIp());
        setManagementPort(vo.getManagementPort());
        setVendor(vo.getVendor());
    }

    public static ContainerManagementEndpointInventory valueOf(ContainerManagementEndpointVO vo) {
        return new ContainerManagementEndpointInventory(vo);
    }

    /**
     * Returns a new ArrayList in the collection's iteration order; an empty collection gives an
     * empty list, and a null one throws when the loop starts.
     */
    public static List<ContainerManagementEndpointInventory> valueOf1(Collection<ContainerManagementEndpointVO> vos) {
        List<ContainerManagementEndpointInventory> invs = new ArrayList<>();
        for (ContainerManagementEndpointVO vo : vos) {
            invs.add(ContainerManagementEndpointInventory.valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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

    public String getManagementIp() {
        return managementIp;
    }

    public void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }

    public Integer getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(Integer managementPort) {
        this.managementPort = managementPort;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Sample inventory with a fresh random uuid and fixed example values.
     */
    public static ContainerManagementEndpointInventory __example__() {
        ContainerManagementEndpointInventory inv = new ContainerManagementEndpointInventory();
        inv.setUuid(Platform.getUuid());
        inv.setName("containerEndpoint1");
        inv.setDescription("This is a container management endpoint");
        inv.setManagementIp("192.168.0.1");
        inv.setManagementPort(8080);
        inv.setVendor("Zaku");
        return inv;
    }
}
