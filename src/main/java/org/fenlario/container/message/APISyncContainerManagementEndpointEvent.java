/*
 * Event answering an endpoint sync, carrying the endpoint inventory under allTo = "inventory";
 * __example__ fills that inventory from ContainerManagementEndpointInventory.__example__.
 */
package org.fenlario.container.message;

import org.fenlario.container.entity.ContainerManagementEndpointInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APISyncContainerManagementEndpointEvent extends APIEvent {
    public APISyncContainerManagementEndpointEvent(String apiId) {
        super(apiId);
    }

    private ContainerManagementEndpointInventory inventory;

    /**
     * Passes null as apiId to the parent constructor explicitly, whereas the other events'
     * no-argument constructors call the parent's no-argument one.
     */
    public APISyncContainerManagementEndpointEvent() {
        super(null);
    }

    public ContainerManagementEndpointInventory getInventory() {
        return inventory;
    }

    public void setInventory(ContainerManagementEndpointInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Only the inventory is set here, and success is left as the parent sets it.
     */
    public static APISyncContainerManagementEndpointEvent __example__(){
        APISyncContainerManagementEndpointEvent event = new APISyncContainerManagementEndpointEvent();
        event.setInventory(ContainerManagementEndpointInventory.__example__());
        return event;
    }
}
