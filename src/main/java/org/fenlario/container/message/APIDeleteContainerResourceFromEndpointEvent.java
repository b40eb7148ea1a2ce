/*
 * Event answering removal of container resources from an endpoint; it adds no fields, and
 * __example__ gives a sample with success set to true.
 */
package org.fenlario.container.message;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteContainerResourceFromEndpointEvent extends APIEvent {


    public APIDeleteContainerResourceFromEndpointEvent() {
    }

    public APIDeleteContainerResourceFromEndpointEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteContainerResourceFromEndpointEvent __example__() {
        APIDeleteContainerResourceFromEndpointEvent event = new APIDeleteContainerResourceFromEndpointEvent();
        event.setSuccess(true);
        return event;
    }
}
