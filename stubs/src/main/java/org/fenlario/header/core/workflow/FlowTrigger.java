// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core.workflow;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public interface FlowTrigger extends AsyncBackup {
    void next();

    void fail(ErrorCode errorCode);
}
