// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.host;

import org.fenlario.header.message.Message;

public interface Host {
    void handleMessage(Message msg);

    String getId();
}
