// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.storage.backup;

public interface BackupStorageFactory {
    BackupStorageType getBackupStorageType();

    BackupStorageInventory createBackupStorage(BackupStorageVO vo, APIAddBackupStorageMsg msg);

    BackupStorage getBackupStorage(BackupStorageVO vo);

    BackupStorageInventory reload(String uuid);
}
