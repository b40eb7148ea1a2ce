/*
 * Request message that names a deployment to read by namespace and name, with an account uuid and
 * the cluster's numeric id. In DeploymentTest it goes to the container service and comes back as a
 * ReadDeploymentReply; an unknown name fails with "Deployment not found: <name>".
 */
package org.fenlario.container.message;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Reads a deployment from the cluster with the numeric clusterId.
 */
public class ReadDeploymentMsg extends NeedReplyMessage {
    private String namespace;
    private String deploymentName;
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
