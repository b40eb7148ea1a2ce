// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.errorcode;

public class ErrorableValue<T> {
    public final T result;
    public final ErrorCode error;

    private ErrorableValue(T result, ErrorCode error) {
        this.result = result;
        this.error = error;
    }

    public static <T> ErrorableValue<T> of(T result) {
        return new ErrorableValue<>(result, null);
    }

    public static <T> ErrorableValue<T> ofErrorCode(ErrorCode error) {
        return new ErrorableValue<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
