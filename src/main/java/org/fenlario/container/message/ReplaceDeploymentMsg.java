/*
 * Carries a request, answered by a reply, to replace an existing Kubernetes deployment. It holds
 * the new V1Deployment body, the name of the deployment to replace, the namespace, cluster and
 * account, the replace options, and the pod-wait settings. Every field is a boxed type or a
 * reference with no default, so anything the sender does not set stays null.
 */
package org.fenlario.container.message;

import io.kubernetes.client.openapi.models.V1Deployment;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Has the same fields as CreateDeploymentMsg plus deploymentName, but does not implement
 * NeedQuotaCheckMessage.
 */
public class ReplaceDeploymentMsg extends NeedReplyMessage {
    public Long getTimeToWaitPodReady() {
        return timeToWaitPodReady;
    }

    public void setTimeToWaitPodReady(Long timeToWaitPodReady) {
        this.timeToWaitPodReady = timeToWaitPodReady;
    }

    public Integer getCheckPodStatusInterval() {
        return checkPodStatusInterval;
    }

    public void setCheckPodStatusInterval(Integer checkPodStatusInterval) {
        this.checkPodStatusInterval = checkPodStatusInterval;
    }

    public Boolean getWaitPodReady() {
        return waitPodReady;
    }

    public void setWaitPodReady(Boolean waitPodReady) {
        this.waitPodReady = waitPodReady;
    }

    public Boolean getDryRun() {
        return dryRun;
    }

    public Boolean getFieldManager() {
        return fieldManager;
    }

    public Boolean getFieldValidation() {
        return fieldValidation;
    }

    public V1Deployment getDeployment() {
        return deployment;
    }

    public String getNamespace() {
        return namespace;
    }
    private String namespace;
    /**
     * setDeployment keeps the caller's instance without copying it, so later changes to that
     * object are visible here.
     */
    private V1Deployment deployment;

    public void setDeployment(V1Deployment deployment) {
        this.deployment = deployment;
    }

    public String getPretty() {
        return pretty;
    }

    private String pretty;

    public void setDryRun(Boolean dryRun) {
        this.dryRun = dryRun;
    }
    private Boolean dryRun;

    public void setFieldManager(Boolean fieldManager) {
        this.fieldManager = fieldManager;
    }
    private Boolean fieldManager;

    public void setFieldValidation(Boolean fieldValidation) {
        this.fieldValidation = fieldValidation;
    }
    private Boolean fieldValidation;

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setPretty(String pretty) {
        this.pretty = pretty;
    }
    private String accountUuid;

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }
    /**
     * The pod-wait fields are stored as given, with no range or consistency checks, so a null or
     * negative interval or timeout passes through unchanged.
     */
    private Integer checkPodStatusInterval;
    private Boolean waitPodReady;
    private Long timeToWaitPodReady;
    private String clusterUuid;

    public String getDeploymentName() {
        return deploymentName;
    }

    public void setDeploymentName(String deploymentName) {
        this.deploymentName = deploymentName;
    }

    /**
     * deploymentName is held apart from the deployment body, and nothing here checks that it
     * matches the name in that body's metadata.
     */
    private String deploymentName;
}
