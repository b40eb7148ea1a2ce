// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.exception;

public class CloudRuntimeException extends RuntimeException {
    public CloudRuntimeException(String message) {
        super(message);
    }
}
