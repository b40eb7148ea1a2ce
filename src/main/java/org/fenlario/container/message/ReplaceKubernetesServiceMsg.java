/*
 * Carries a request, answered by a reply, to replace a Kubernetes service. It holds the V1Service
 * body, the namespace, port, replace options, account and numeric cluster id. Fields are boxed
 * types or references with no defaults, so unset ones stay null.
 */
package org.fenlario.container.message;

import io.kubernetes.client.openapi.models.V1Service;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Has the same fields as CreateKubernetesServiceMsg but does not implement NeedQuotaCheckMessage,
 * and unlike ReplaceDeploymentMsg it has no separate name field.
 */
public class ReplaceKubernetesServiceMsg extends NeedReplyMessage {
    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setPretty(String pretty) {
        this.pretty = pretty;
    }

    public String getPretty() {
        return pretty;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setFieldValidation(Boolean fieldValidation) {
        this.fieldValidation = fieldValidation;
    }

    public Boolean getFieldValidation() {
        return fieldValidation;
    }

    public void setFieldManager(Boolean fieldManager) {
        this.fieldManager = fieldManager;
    }

    public Boolean getFieldManager() {
        return fieldManager;
    }

    public void setDryRun(Boolean dryRun) {
        this.dryRun = dryRun;
    }

    public Boolean getDryRun() {
        return dryRun;
    }

    public void setService(V1Service service) {
        this.service = service;
    }

    public V1Service getService() {
        return service;
    }
    private String namespace;
    /**
     * The port is a String, so this class does no numeric parsing or range check on it.
     */
    private String port;
    private V1Service service;
    private String pretty;
    private Boolean dryRun;
    private Boolean fieldManager;
    private Boolean fieldValidation;

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    private String accountUuid;

    public Long getClusterId() {
        return clusterId;
    }

    public void setClusterId(Long clusterId) {
        this.clusterId = clusterId;
    }

    /**
     * clusterId is a boxed Long, so an unset cluster is null rather than zero.
     */
    private Long clusterId;
}
