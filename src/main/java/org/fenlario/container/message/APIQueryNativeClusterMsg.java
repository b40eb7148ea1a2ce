/*
 * Query for native clusters, answered by APIQueryNativeClusterReply with NativeClusterInventory
 * records. GET /container/native/cluster lists them, the optional {uuid} path targets one, and no
 * fields are added here.
 */
package org.fenlario.container.message;

import org.springframework.http.HttpMethod;
import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

@AutoQuery(replyClass = APIQueryNativeClusterReply.class, inventoryClass = NativeClusterInventory.class)
@RestRequest(
        path = "/container/native/cluster",
        optionalPaths = { "/container/native/cluster/{uuid}" },
        responseClass = APIQueryNativeClusterReply.class,
        method = HttpMethod.GET
)
public class APIQueryNativeClusterMsg extends APIQueryMessage {

    public static APIQueryNativeClusterMsg __example__(){
        APIQueryNativeClusterMsg msg = new APIQueryNativeClusterMsg();
        return msg;
    }
}
