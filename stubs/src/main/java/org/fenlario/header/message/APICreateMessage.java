// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.message;

public abstract class APICreateMessage extends APIMessage {
    private String resourceUuid;

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }
}
