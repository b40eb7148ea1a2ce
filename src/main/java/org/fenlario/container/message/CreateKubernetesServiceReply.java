package org.fenlario.container.message;

import io.kubernetes.client.openapi.models.V1Service;

import org.fenlario.header.message.MessageReply;

/**
 * Carries the service as read once its load balancer has an ingress, and the url
 * "<ingress ip>:<port>". Both stay null when no ingress appeared in time.
 */
public class CreateKubernetesServiceReply extends MessageReply {
    private V1Service service;
    private String url;

    public V1Service getService() {
        return service;
    }

    public void setService(V1Service service) {
        this.service = service;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
