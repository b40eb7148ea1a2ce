/*
 * Holds the result of a deployment create: the resulting V1Deployment plus a GPU device id and a
 * pod UUID, all null until set.
 */
package org.fenlario.container.message;

import io.kubernetes.client.openapi.models.V1Deployment;

import org.fenlario.header.message.MessageReply;

public class CreateDeploymentReply extends MessageReply {

    public void setDeployment(V1Deployment deployment) {
        this.deployment = deployment;
    }

    public V1Deployment getDeployment() {
        return deployment;
    }

    private V1Deployment deployment;

    /**
     * gpuDeviceId and podUuid are plain strings, and nothing in this class ties them to the
     * deployment field.
     */
    private String gpuDeviceId;

    public String getGpuDeviceId() {
        return gpuDeviceId;
    }

    public void setGpuDeviceId(String gpuDeviceId) {
        this.gpuDeviceId = gpuDeviceId;
    }

    public String getPodUuid() {
        return podUuid;
    }

    public void setPodUuid(String podUuid) {
        this.podUuid = podUuid;
    }

    private String podUuid;
}
