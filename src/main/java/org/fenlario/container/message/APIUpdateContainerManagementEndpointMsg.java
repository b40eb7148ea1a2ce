/*
 * Request to change an existing management endpoint's address, port or vendor, sent as a PUT
 * action to the endpoint's actions path and answered by APIUpdateContainerManagementEndpointEvent.
 * Only uuid is required, and each other field is optional, so a request may carry any subset of
 * them. Unlike the sync message declared on the same path, it does not implement ContainerMessage.
 */
package org.fenlario.container.message;

import org.springframework.http.HttpMethod;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@RestRequest(
        path = "/container/management/endpoint/{uuid}/actions",
        method = HttpMethod.PUT,
        isAction = true,
        responseClass = APIUpdateContainerManagementEndpointEvent.class
)
public class APIUpdateContainerManagementEndpointMsg extends APIMessage {
    @APIParam(resourceType = ContainerManagementEndpointVO.class)
    private String uuid;

    /**
     * Optional and nullable; the same holds for port and vendor below.
     */
    @APIParam(required = false)
    private String managementIp;

    /**
     * Boxed, so an unset port is null instead of 0.
     */
    @APIParam(required = false)
    private Integer managementPort;

    @APIParam(required = false)
    private String vendor;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getManagementIp() {
        return managementIp;
    }

    public void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }

    public Integer getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(Integer managementPort) {
        this.managementPort = managementPort;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public static APIUpdateContainerManagementEndpointMsg __example__() {
        APIUpdateContainerManagementEndpointMsg msg = new APIUpdateContainerManagementEndpointMsg();

        msg.setUuid(uuid());
        msg.setManagementIp("127.0.0.1");
        msg.setManagementPort(8080);
        msg.setVendor("zaku");
        return msg;
    }
}
