/*
 * Request to delete the container resources of one management endpoint, sent as DELETE to the
 * endpoint's resources/delete path with the uuid filling the path template. Unlike the endpoint
 * delete message, it extends APIMessage, and its uuid parameter has no
 * successIfResourceNotExisting flag.
 */
package org.fenlario.container.message;

import org.springframework.http.HttpMethod;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/container/management/endpoint/{uuid}/resources/delete",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteContainerResourceFromEndpointEvent.class
)
public class APIDeleteContainerResourceFromEndpointMsg extends APIMessage implements ContainerMessage {
    @APIParam(resourceType = ContainerManagementEndpointVO.class)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Goes through getUuid, so the endpoint id and the path uuid are one value.
     */
    @Override
    public String getContainerEndpointUuid() {
        return getUuid();
    }


    public static APIDeleteContainerResourceFromEndpointMsg __example__(){
        APIDeleteContainerResourceFromEndpointMsg msg = new APIDeleteContainerResourceFromEndpointMsg();
        msg.setUuid(uuid());
        return msg;
    }
}
