// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.thread;

import org.fenlario.header.errorcode.ErrorCode;

public class SingleFlightTaskResult {
    private final Object result;
    private final ErrorCode errorCode;

    SingleFlightTaskResult(Object result, ErrorCode errorCode) {
        this.result = result;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == null;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
