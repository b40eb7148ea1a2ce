/*
 * Event answering deletion of a container management VM; it holds no fields of its own, and
 * __example__ returns one with success set to true.
 */
package org.fenlario.container.message;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteContainerManagementVmEvent extends APIEvent {
    public APIDeleteContainerManagementVmEvent() {
    }

    public APIDeleteContainerManagementVmEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteContainerManagementVmEvent __example__() {
        APIDeleteContainerManagementVmEvent event = new APIDeleteContainerManagementVmEvent();
        event.setSuccess(true);
        return event;
    }
}
