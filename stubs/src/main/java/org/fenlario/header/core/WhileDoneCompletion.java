// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCodeList;

public abstract class WhileDoneCompletion implements AsyncBackup {
    public WhileDoneCompletion(AsyncBackup one, AsyncBackup... others) {
    }

    public abstract void done(ErrorCodeList errorCodeList);
}
