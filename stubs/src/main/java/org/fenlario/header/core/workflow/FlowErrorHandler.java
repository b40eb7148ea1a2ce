// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core.workflow;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class FlowErrorHandler implements AsyncBackup {
    public FlowErrorHandler(AsyncBackup one, AsyncBackup... others) {
    }

    public abstract void handle(ErrorCode errCode, Map data);
}
