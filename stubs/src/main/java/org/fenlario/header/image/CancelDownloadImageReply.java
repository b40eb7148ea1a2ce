// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.image;

import org.fenlario.header.message.MessageReply;

public class CancelDownloadImageReply extends MessageReply {
}
