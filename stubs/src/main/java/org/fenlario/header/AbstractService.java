// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header;

import org.fenlario.header.message.Message;

/**
 * A service of the management node: the bus delivers the messages sent to getId() to it.
 */
public abstract class AbstractService implements Component {
    public abstract void handleMessage(Message msg);

    public abstract String getId();
}
