// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.message;

/**
 * The answer to an API message; it reaches whoever waits on apiId.
 */
public class APIEvent extends MessageReply {
    private String apiId;

    public APIEvent() {
    }

    public APIEvent(String apiId) {
        this.apiId = apiId;
    }

    public String getApiId() {
        return apiId;
    }
}
