// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class GetImageEncryptedOnBackupStorageReply extends MessageReply {
}
