/*
 * Request to delete one container management endpoint by uuid, sent as DELETE with the uuid
 * filling the path template, and answered by APIDeleteContainerManagementEndpointEvent.
 */
package org.fenlario.container.message;

import org.springframework.http.HttpMethod;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/container/management/endpoint/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteContainerManagementEndpointEvent.class
)
public class APIDeleteContainerManagementEndpointMsg extends APIDeleteMessage implements ContainerMessage {
    /**
     * successIfResourceNotExisting is set to true here, which asks for a uuid with no matching
     * endpoint to count as success rather than an error.
     */
    @APIParam(successIfResourceNotExisting = true, resourceType = ContainerManagementEndpointVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteContainerManagementEndpointMsg __example__() {
        APIDeleteContainerManagementEndpointMsg msg = new APIDeleteContainerManagementEndpointMsg();
        msg.setUuid("e7b8f8c2-4d3a-11ec-81d3-0242ac130003");
        return msg;
    }

    /**
     * Returns the same uuid, so ContainerMessage callers get the endpoint id.
     */
    @Override
    public String getContainerEndpointUuid() {
        return uuid;
    }
}
