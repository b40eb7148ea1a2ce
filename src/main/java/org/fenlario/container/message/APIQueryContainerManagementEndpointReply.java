/*
 * Reply for the management endpoint query, carrying the matched
 * ContainerManagementEndpointInventory list under the field named by allTo.
 */
package org.fenlario.container.message;

import java.util.Collections;
import java.util.List;

import org.fenlario.container.entity.ContainerManagementEndpointInventory;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryContainerManagementEndpointReply extends APIQueryReply {
    private List<ContainerManagementEndpointInventory> inventories;

    public List<ContainerManagementEndpointInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ContainerManagementEndpointInventory> inventories) {
        this.inventories = inventories;
    }


    public static APIQueryContainerManagementEndpointReply __example__(){
        APIQueryContainerManagementEndpointReply reply = new APIQueryContainerManagementEndpointReply();
        ContainerManagementEndpointInventory inventory = new ContainerManagementEndpointInventory();
        inventory.setUuid(uuid());
        inventory.setManagementIp("127.0.0.1");
        inventory.setManagementPort(8080);
        inventory.setVendor("zaku");
        reply.setInventories(Collections.singletonList(inventory));
        return reply;
    }
}
