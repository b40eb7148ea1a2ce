/*
 * Request message with what a handler needs to find and delete one service: namespace, service
 * name, an account uuid and the cluster's numeric id. It extends NeedReplyMessage, so the sender
 * gets a reply; every field starts null and nothing here checks them.
 */
package org.fenlario.container.message;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Deletes a Kubernetes service from the cluster with the numeric clusterId.
 */
public class DeleteKubernetesServiceMsg extends NeedReplyMessage {
    private String namespace;
    private String serviceName;
    private String accountUuid;
    private Long clusterId;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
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
