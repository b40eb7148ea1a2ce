// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.storage.backup;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = BackupStorageVO.class, collectionValueOfMethod = "valueOf")
public class BackupStorageInventory {
    private String uuid;
    private String name;
    private String description;
    private String url;
    private String type;
    private String state;
    private String status;
    private Timestamp createDate;

    public BackupStorageInventory() {
    }

    protected BackupStorageInventory(BackupStorageVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        description = vo.getDescription();
        url = vo.getUrl();
        type = vo.getType();
        state = vo.getState() == null ? null : vo.getState().toString();
        status = vo.getStatus() == null ? null : vo.getStatus().toString();
        createDate = vo.getCreateDate();
    }

    public static List<BackupStorageInventory> valueOf(Collection<BackupStorageVO> vos) {
        List<BackupStorageInventory> invs = new ArrayList<>();
        vos.forEach(vo -> invs.add(new BackupStorageInventory(vo)));
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public String getType() {
        return type;
    }
}
