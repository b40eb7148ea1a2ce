/*
 * Reply for the native host query, carrying the matched NativeHostInventory list mapped through
 * allTo = "inventories".
 */
package org.fenlario.container.message;

import java.util.Collections;
import java.util.List;

import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryNativeHostReply extends APIQueryReply {
    private List<NativeHostInventory> inventories;

    public List<NativeHostInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<NativeHostInventory> inventories) {
        this.inventories = inventories;
    }


    /**
     * Builds its single entry from NativeHostInventory.__example__, so the sample follows that
     * inventory's own example; the list from singletonList cannot be changed.
     */
    public static APIQueryNativeHostReply __example__(){
        APIQueryNativeHostReply reply = new APIQueryNativeHostReply();
        NativeHostInventory inventory = NativeHostInventory.__example__();
        reply.setInventories(Collections.singletonList(inventory));
        return reply;
    }
}
