package org.fenlario.container.message;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Syncs one endpoint in the zone its clusters are stored in; the periodic sync sends one for each
 * endpoint.
 */
public class SyncContainerManagementEndpointMsg extends NeedReplyMessage implements ContainerMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getContainerEndpointUuid() {
        return uuid;
    }
}
