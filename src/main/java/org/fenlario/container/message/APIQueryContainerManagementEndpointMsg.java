/*
 * Query for container management endpoints, answered by APIQueryContainerManagementEndpointReply
 * with ContainerManagementEndpointInventory records. GET /container/management/endpoint lists
 * them, and the optional path with {uuid} targets one. It shares its base path with the add
 * request, and the two are declared with different HTTP methods.
 */
package org.fenlario.container.message;

import org.springframework.http.HttpMethod;
import org.fenlario.container.entity.ContainerManagementEndpointInventory;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryContainerManagementEndpointReply.class, inventoryClass = ContainerManagementEndpointInventory.class)
@RestRequest(
        path = "/container/management/endpoint",
        optionalPaths = "/container/management/endpoint/{uuid}",
        responseClass = APIQueryContainerManagementEndpointReply.class,
        method = HttpMethod.GET
)
public class APIQueryContainerManagementEndpointMsg extends APIQueryMessage {

    public static APIQueryContainerManagementEndpointMsg __example__(){
        APIQueryContainerManagementEndpointMsg msg = new APIQueryContainerManagementEndpointMsg();
        return msg;
    }
}
