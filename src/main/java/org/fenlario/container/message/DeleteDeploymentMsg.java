package org.fenlario.container.message;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Deletes a deployment. resourceName is the value of the resource label on its pods, which finds
 * the pods whose VM and PCI device rows go first.
 */
public class DeleteDeploymentMsg extends NeedReplyMessage {
    private String namespace;
    private String deploymentName;
    private String resourceName;
    private String accountUuid;
    private Long clusterId;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getDeploymentName() {
        return deploymentName;
    }

    public void setDeploymentName(String deploymentName) {
        this.deploymentName = deploymentName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public Long getClusterId() {
        return clusterId;
    }

    public void setClusterId(Long clusterId) {
        this.clusterId = clusterId;
    }
}
