// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

public abstract class ReturnValueCompletion<T> implements AsyncBackup {
    public ReturnValueCompletion(AsyncBackup one, AsyncBackup... others) {
    }

    public abstract void success(T returnValue);

    public abstract void fail(ErrorCode errorCode);
}
