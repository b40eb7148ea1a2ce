/*
 * Query for container images, answered by APIQueryContainerImageReply with ContainerImageInventory
 * records. GET /container/images lists them, and the optional {uuid} path addresses one image; the
 * message adds no fields of its own.
 */
package org.fenlario.container.message;

import org.springframework.http.HttpMethod;
import org.fenlario.container.entity.ContainerImageInventory;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryContainerImageReply.class, inventoryClass = ContainerImageInventory.class)
@RestRequest(
        path = "/container/images",
        optionalPaths = {"/container/images/{uuid}"},
        responseClass = APIQueryContainerImageReply.class,
        method = HttpMethod.GET
)
public class APIQueryContainerImageMsg extends APIQueryMessage {

    public static APIQueryContainerImageMsg __example__() {
        APIQueryContainerImageMsg msg = new APIQueryContainerImageMsg();
        return msg;
    }
}
