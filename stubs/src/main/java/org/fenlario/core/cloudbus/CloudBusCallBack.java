// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.cloudbus;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

public abstract class CloudBusCallBack implements AsyncBackup {
    public CloudBusCallBack(AsyncBackup one, AsyncBackup... others) {
    }

    public abstract void run(MessageReply reply);
}
