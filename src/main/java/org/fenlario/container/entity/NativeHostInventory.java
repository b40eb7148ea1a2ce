/*
 * API view of a NativeHostVO. The HostInventory constructor copies the base host fields, and then
 * the endpoint uuid is added. The @Inventory mapping declares HostInventory as the parent for the
 * native hypervisor type and names valueOf1 as the collection converter. NativeFactory builds its
 * inventories through valueOf.
 */
package org.fenlario.container.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.container.ContainerConstant;
import org.fenlario.core.Platform;
import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;

@PythonClassInventory
@Inventory(mappingVOClass = NativeHostVO.class, collectionValueOfMethod = "valueOf1", parent = @Parent(inventoryClass = HostInventory.class, type = ContainerConstant.NATIVE_HYPERVISOR_TYPE))
public class NativeHostInventory extends HostInventory {
    private String endpointUuid;

    /**
     * Leaves endpointUuid and every inherited field unset.
     */
    public NativeHostInventory() {
    }

    /**
     * Protected so that outside callers go through valueOf.
     */
    protected NativeHostInventory(NativeHostVO vo) {
        super(vo);
        setEndpointUuid(vo.getEndpointUuid());
    }

    public static NativeHostInventory valueOf(NativeHostVO vo) {
        return new NativeHostInventory(vo);
    }

    /**
     * Converts rows in iteration order, so an empty collection gives an empty list and a null
     * collection throws NullPointerException.
     */
    public static List<NativeHostInventory> valueOf1(Collection<NativeHostVO> vos) {
        List<NativeHostInventory> invs = new ArrayList<NativeHostInventory>();
        for (NativeHostVO vo : vos) {
            invs.add(NativeHostInventory.valueOf(vo));
        }
        return invs;
    }

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
    }

    /**
     * Every uuid comes from a fresh Platform.getUuid call, so two examples never share uuids.
     */
    public static NativeHostInventory __example__() {
        NativeHostInventory inv = new NativeHostInventory();
        inv.setUuid(Platform.getUuid());
        inv.setClusterUuid(Platform.getUuid());
        inv.setZoneUuid(Platform.getUuid());
        inv.setManagementIp("127.0.0.1");
        inv.setHypervisorType("KVM");
        inv.setCpuSockets(2);
        inv.setName("example");
        return inv;
    }

}
