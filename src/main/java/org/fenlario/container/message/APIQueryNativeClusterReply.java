/*
 * Reply for the native cluster query, carrying the matched NativeClusterInventory list mapped
 * through allTo = "inventories".
 */
package org.fenlario.container.message;

import java.util.Collections;
import java.util.List;

import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryNativeClusterReply extends APIQueryReply {
    private List<NativeClusterInventory> inventories;

    public List<NativeClusterInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<NativeClusterInventory> inventories) {
        this.inventories = inventories;
    }


    /**
     * Builds its single entry from NativeClusterInventory.__example__, so the sample follows that
     * inventory's own example; the list from singletonList cannot be changed.
     */
    public static APIQueryNativeClusterReply __example__(){
        APIQueryNativeClusterReply reply = new APIQueryNativeClusterReply();
        NativeClusterInventory inventory = NativeClusterInventory.__example__();
        reply.setInventories(Collections.singletonList(inventory));
        return reply;
    }
}
