/*
 * Request to sync a container management endpoint, naming both the endpoint uuid and a zone uuid.
 * It is sent as a PUT action to the endpoint's actions path and answered by
 * APISyncContainerManagementEndpointEvent.
 */
package org.fenlario.container.message;

import org.springframework.http.HttpMethod;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.zone.ZoneVO;

@RestRequest(
        path = "/container/management/endpoint/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APISyncContainerManagementEndpointEvent.class,
        isAction = true
)
public class APISyncContainerManagementEndpointMsg extends APIMessage implements ContainerMessage {
    @APIParam(resourceType = ContainerManagementEndpointVO.class)
    private String uuid;
    /**
     * Required parameter typed with resourceType ZoneVO, so it names a zone resource rather than
     * an endpoint.
     */
    @APIParam(resourceType = ZoneVO.class)
    private String zoneUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    /**
     * Returns uuid, not zoneUuid, so ContainerMessage callers see the endpoint.
     */
    @Override
    public String getContainerEndpointUuid() {
        return getUuid();
    }

    public static APISyncContainerManagementEndpointMsg __example__() {
        APISyncContainerManagementEndpointMsg msg = new APISyncContainerManagementEndpointMsg();

        msg.setUuid(uuid());
        msg.setZoneUuid(uuid());
        return msg;
    }
}
