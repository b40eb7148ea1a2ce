/*
 * Request to create a container management endpoint, sent as POST to
 * /container/management/endpoint with its parameters read under the name params, and answered by
 * APIAddContainerManagementEndpointEvent. Every field is an API parameter, and only description is
 * marked not required, so name, address, vendor, port and both access key values are expected on
 * each request. The type is tagged with the endpoint VO class as its resource type.
 */
package org.fenlario.container.message;

import org.springframework.http.HttpMethod;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.tag.TagResourceType;

@TagResourceType(ContainerManagementEndpointVO.class)
@RestRequest(
        path = "/container/management/endpoint",
        method = HttpMethod.POST,
        responseClass = APIAddContainerManagementEndpointEvent.class,
        parameterName = "params"
)
public class APIAddContainerManagementEndpointMsg extends APICreateMessage {

    @APIParam
    private String name;

    /**
     * Marked required = false, unlike every other field here, so it may be left null.
     */
    @APIParam(required = false)
    private String description;

    @APIParam
    private String managementIp;

    @APIParam
    private String vendor;

    /**
     * Boxed Integer, so an absent port stays null rather than defaulting to 0.
     */
    @APIParam
    private Integer managementPort;

    @APIParam
    private String containerAccessKeyId;

    /**
     * Paired with containerAccessKeyId; both are required parameters of the create call.
     */
    @APIParam
    private String containerAccessKeySecret;

    public String getManagementIp() {
        return managementIp;
    }

    public void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public Integer getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(Integer managementPort) {
        this.managementPort = managementPort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContainerAccessKeyId() {
        return containerAccessKeyId;
    }

    public void setContainerAccessKeyId(String containerAccessKeyId) {
        this.containerAccessKeyId = containerAccessKeyId;
    }

    public String getContainerAccessKeySecret() {
        return containerAccessKeySecret;
    }

    public void setContainerAccessKeySecret(String containerAccessKeySecret) {
        this.containerAccessKeySecret = containerAccessKeySecret;
    }


    /**
     * Sample request filling all seven parameters, including the optional description, with
     * placeholder values such as port 8080.
     */
    public static APIAddContainerManagementEndpointMsg __example__() {
        APIAddContainerManagementEndpointMsg msg = new APIAddContainerManagementEndpointMsg();
        msg.setName("containerEndpoint1");
        msg.setDescription("This is a container management endpoint");
        msg.setManagementIp("192.168.0.1");
        msg.setVendor("VendorName");
        msg.setManagementPort(8080);
        msg.setContainerAccessKeyId("accessKeyId");
        msg.setContainerAccessKeySecret("accessKeySecret");
        return msg;
    }
}
