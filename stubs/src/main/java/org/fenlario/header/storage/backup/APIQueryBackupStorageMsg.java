// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.storage.backup;

import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;

@AutoQuery(replyClass = APIQueryBackupStorageReply.class, inventoryClass = BackupStorageInventory.class)
public class APIQueryBackupStorageMsg extends APIQueryMessage {
}
