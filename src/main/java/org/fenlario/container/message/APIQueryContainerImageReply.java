/*
 * Reply for the container image query, carrying the matched ContainerImageInventory list, which
 * the annotation maps through allTo = "inventories".
 */
package org.fenlario.container.message;

import java.util.List;

import org.fenlario.container.entity.ContainerImageInventory;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryContainerImageReply extends APIQueryReply {
    private List<ContainerImageInventory> inventories;

    public List<ContainerImageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ContainerImageInventory> inventories) {
        this.inventories = inventories;
    }



    /**
     * The sample leaves inventories unset, so getInventories returns null rather than an empty
     * list.
     */
    public static APIQueryContainerImageReply __example__() {
        APIQueryContainerImageReply reply = new APIQueryContainerImageReply();
        return reply;
    }
}
