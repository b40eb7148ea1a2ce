/*
 * Reply to a deployment read that carries the V1Deployment, stored by reference and null until
 * setDeployment is called.
 */
package org.fenlario.container.message;

import io.kubernetes.client.openapi.models.V1Deployment;

import org.fenlario.header.message.MessageReply;

public class ReadDeploymentReply extends MessageReply {
    public V1Deployment getDeployment() {
        return deployment;
    }

    public void setDeployment(V1Deployment deployment) {
        this.deployment = deployment;
    }

    private V1Deployment deployment;
}
