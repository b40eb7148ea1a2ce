// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core.workflow;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;

public abstract class FlowDoneHandler implements AsyncBackup {
    public FlowDoneHandler(AsyncBackup one, AsyncBackup... others) {
    }

    public abstract void handle(Map data);
}
