// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.errorcode;

public class ErrorCode {
    private String code;
    private String description;
    private String details;

    public ErrorCode() {
    }

    public ErrorCode(String code, String description, String details) {
        this.code = code;
        this.description = description;
        this.details = details;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return String.format("ErrorCode[code: %s, description: %s, details: %s]", code, description, details);
    }
}
