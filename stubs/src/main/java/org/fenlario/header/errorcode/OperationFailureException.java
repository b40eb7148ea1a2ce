// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.errorcode;

public class OperationFailureException extends RuntimeException {
    private final ErrorCode errorCode;

    public OperationFailureException(ErrorCode errorCode) {
        super(errorCode.getDetails());
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
