/*
 * Event answering an endpoint update, carrying the updated ContainerManagementEndpointInventory
 * under allTo = "inventory". Its __example__ reuses the inventory's own example and leaves success
 * untouched.
 */
package org.fenlario.container.message;

import org.fenlario.container.entity.ContainerManagementEndpointInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateContainerManagementEndpointEvent extends APIEvent {
    public APIUpdateContainerManagementEndpointEvent() {
    }

    public APIUpdateContainerManagementEndpointEvent(String apiId) {
        super(apiId);
    }

    /**
     * Declared after the constructors; the annotation's allTo refers to it by this name.
     */
    private ContainerManagementEndpointInventory inventory;

    public ContainerManagementEndpointInventory getInventory() {
        return inventory;
    }

    public void setInventory(ContainerManagementEndpointInventory inventory) {
        this.inventory = inventory;
    }

    public static APIUpdateContainerManagementEndpointEvent __example__() {
        APIUpdateContainerManagementEndpointEvent event = new APIUpdateContainerManagementEndpointEvent();
        event.setInventory(ContainerManagementEndpointInventory.__example__());
        return event;
    }
}
