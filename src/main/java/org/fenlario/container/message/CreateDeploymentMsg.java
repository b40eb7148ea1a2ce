/*
 * Carries a request, answered by a reply, to create a Kubernetes deployment. It holds the
 * V1Deployment body, its namespace, the target cluster and account, the create options, and
 * settings for optionally waiting until a pod is ready. Every field is a boxed type or a reference
 * with no default, so anything the sender does not set stays null.
 */
package org.fenlario.container.message;

import io.kubernetes.client.openapi.models.V1Deployment;

import org.fenlario.header.message.NeedQuotaCheckMessage;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Extends NeedReplyMessage and also implements NeedQuotaCheckMessage. ReplaceDeploymentMsg carries
 * the same fields but only extends NeedReplyMessage.
 */
public class CreateDeploymentMsg extends NeedReplyMessage implements NeedQuotaCheckMessage {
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
     * setDeployment stores the caller's instance without copying it, so later changes the caller
     * makes to that object are visible through this message.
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
     * waitPodReady, checkPodStatusInterval and timeToWaitPodReady are stored exactly as given,
     * with no range or consistency checks, so a null or negative value reaches whatever code reads
     * them.
     */
    private Integer checkPodStatusInterval;
    private Boolean waitPodReady;
    private Long timeToWaitPodReady;
    private String clusterUuid;
}
