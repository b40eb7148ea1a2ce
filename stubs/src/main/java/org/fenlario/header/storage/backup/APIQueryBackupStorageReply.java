// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.storage.backup;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;

public class APIQueryBackupStorageReply extends APIQueryReply {
    private List<BackupStorageInventory> inventories;

    public List<BackupStorageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<BackupStorageInventory> inventories) {
        this.inventories = inventories;
    }
}
