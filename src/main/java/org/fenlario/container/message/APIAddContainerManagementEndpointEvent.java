/*
 * Carries the result of adding a container management endpoint. The event holds one endpoint
 * inventory, which the REST annotation exposes as its allTo field, and __example__ builds a
 * filled-in successful sample.
 */
package org.fenlario.container.message;

import org.fenlario.container.entity.ContainerManagementEndpointInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo refers to the inventory field by its name, so renaming that field means updating this
 * string too.
 */
@RestResponse(allTo = "inventory")
public class APIAddContainerManagementEndpointEvent extends APIEvent {
    public APIAddContainerManagementEndpointEvent() {
    }

    public APIAddContainerManagementEndpointEvent(String apiId) {
        super(apiId);
    }

    private ContainerManagementEndpointInventory inventory;

    public ContainerManagementEndpointInventory getInventory() {
        return inventory;
    }

    public void setInventory(ContainerManagementEndpointInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample with success set to true and an inventory on port 8080; no apiId is passed
     * because the no-argument constructor is used.
     */
    public static APIAddContainerManagementEndpointEvent __example__() {
        APIAddContainerManagementEndpointEvent event = new APIAddContainerManagementEndpointEvent();
        ContainerManagementEndpointInventory inventory = new ContainerManagementEndpointInventory();
        inventory.setName("containerEndpoint1");
        inventory.setDescription("This is a container management endpoint");
        inventory.setManagementIp("192.168.0.1");
        inventory.setVendor("VendorName");
        inventory.setManagementPort(8080);
        event.setInventory(inventory);
        event.setSuccess(true);
        return event;
    }
}
