/*
 * Presents a container backup storage record as an inventory, adding its endpoint UUID and numeric
 * id to the generic backup storage fields. The annotation maps it to ContainerBackupStorageVO,
 * names valueOf1 as the collection converter, and places it under BackupStorageInventory for the
 * container type.
 */
package org.fenlario.container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.container.entity.ContainerBackupStorageVO;
import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;
import org.fenlario.header.storage.backup.BackupStorageInventory;

@Inventory(mappingVOClass = ContainerBackupStorageVO.class,
        collectionValueOfMethod = "valueOf1", parent = @Parent(inventoryClass = BackupStorageInventory.class, type = ContainerConstant.CONTAINER_BACKUP_STORAGE_TYPE))
@PythonClassInventory
public class ContainerBackupStorageInventory extends BackupStorageInventory {

    private String endpointUuid;
    private Long id;

    /**
     * The superclass copies the base fields first, then the two container fields are taken from
     * the same VO.
     */
    protected ContainerBackupStorageInventory(ContainerBackupStorageVO vo) {
        super(vo);
        this.endpointUuid = vo.getEndpointUuid();
        this.id = vo.getId();
    }

    /**
     * Leaves endpointUuid and id null.
     */
    public ContainerBackupStorageInventory() {}

    public static ContainerBackupStorageInventory valueOf(ContainerBackupStorageVO vo) {
        return new ContainerBackupStorageInventory(vo);
    }

    /**
     * The annotation refers to this method by the string "valueOf1", so its name must stay in step
     * with that string. Each VO is converted in iteration order, and an empty collection gives an
     * empty list.
     */
    public static List<ContainerBackupStorageInventory> valueOf1(Collection<ContainerBackupStorageVO> vos) {
        List<ContainerBackupStorageInventory> invs = new ArrayList<>(vos.size());
        for (ContainerBackupStorageVO vo : vos) {
            ContainerBackupStorageInventory inv = ContainerBackupStorageInventory.valueOf(vo);
            invs.add(inv);
        }
        return invs;
    }

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
