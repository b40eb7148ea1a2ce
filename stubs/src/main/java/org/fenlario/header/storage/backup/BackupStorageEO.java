// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.storage.backup;

/**
 * The table behind BackupStorageVO in the platform; the stand-in keeps no deleted rows and needs none.
 */
public class BackupStorageEO {
}
