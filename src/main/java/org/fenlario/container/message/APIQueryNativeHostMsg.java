/*
 * Query for native hosts, answered by APIQueryNativeHostReply with NativeHostInventory records.
 * GET /container/native/host lists them, and the optional {uuid} path targets one host.
 */
package org.fenlario.container.message;

import org.springframework.http.HttpMethod;
import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryNativeHostReply.class, inventoryClass = NativeHostInventory.class)
@RestRequest(
        path = "/container/native/host",
        optionalPaths = { "/container/native/host/{uuid}" },
        responseClass = APIQueryNativeHostReply.class,
        method = HttpMethod.GET
)
public class APIQueryNativeHostMsg extends APIQueryMessage {

    public static APIQueryNativeHostMsg __example__(){
        APIQueryNativeHostMsg msg = new APIQueryNativeHostMsg();
        return msg;
    }
}
