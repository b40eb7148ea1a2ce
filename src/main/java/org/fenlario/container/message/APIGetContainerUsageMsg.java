/*
 * Synchronous request for container usage figures, sent as GET to /container/usage and answered by
 * APIGetContainerUsageReply; it carries no parameters of its own, so __example__ sets nothing.
 */
package org.fenlario.container.message;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/container/usage",
        method = HttpMethod.GET,
        responseClass = APIGetContainerUsageReply.class
)
public class APIGetContainerUsageMsg extends APISyncCallMessage {



    public static APIGetContainerUsageMsg __example__() {
        APIGetContainerUsageMsg msg = new APIGetContainerUsageMsg();

        return msg;
    }

}
