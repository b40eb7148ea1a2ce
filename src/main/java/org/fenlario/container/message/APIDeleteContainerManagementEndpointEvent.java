/*
 * Event answering a delete of a container management endpoint; it adds no data of its own to
 * APIEvent.
 */
package org.fenlario.container.message;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteContainerManagementEndpointEvent extends APIEvent {
    public APIDeleteContainerManagementEndpointEvent() {
    }

    public APIDeleteContainerManagementEndpointEvent(String apiId) {
        super(apiId);
    }
}
