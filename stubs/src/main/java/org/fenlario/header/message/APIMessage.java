// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.message;

public abstract class APIMessage extends NeedReplyMessage {
}
