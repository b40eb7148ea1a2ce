// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.storage.backup;

/**
 * A message for one backup storage; the backup-storage service hands it to that storage.
 */
public interface BackupStorageMessage {
    String getBackupStorageUuid();
}
