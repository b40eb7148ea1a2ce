/*
 * Plain mutable record of one cluster, filled through setters and read through getters with no
 * checks. Every field starts null, including the boxed id and nodeCount.
 */
package org.fenlario.container.entity;

/**
 * A Kubernetes cluster as a container management endpoint lists it. The id is the endpoint's own
 * number for the cluster; kubeConfig is the content of a kube config file for it.
 */
public class KubernetesClusterInventory {
    private Long id;
    private String name;
    private String bizUrl;
    private String masterUrl;
    /**
     * Holds the config content itself rather than a path to a file, so the value can be long and
     * span many lines.
     */
    private String kubeConfig;
    /**
     * The property is spelled prometheusURL with capitals, unlike bizUrl and masterUrl; anything
     * that maps fields by getter name must use that spelling.
     */
    private String prometheusURL;
    private String version;
    /**
     * Boxed Integer, so null means the count was never set, which differs from a cluster reporting
     * zero nodes.
     */
    private Integer nodeCount;
    private String createType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBizUrl() {
        return bizUrl;
    }

    public void setBizUrl(String bizUrl) {
        this.bizUrl = bizUrl;
    }

    public String getMasterUrl() {
        return masterUrl;
    }

    public void setMasterUrl(String masterUrl) {
        this.masterUrl = masterUrl;
    }

    public String getKubeConfig() {
        return kubeConfig;
    }

    public void setKubeConfig(String kubeConfig) {
        this.kubeConfig = kubeConfig;
    }

    public String getPrometheusURL() {
        return prometheusURL;
    }

    public void setPrometheusURL(String prometheusURL) {
        this.prometheusURL = prometheusURL;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getNodeCount() {
        return nodeCount;
    }

    public void setNodeCount(Integer nodeCount) {
        this.nodeCount = nodeCount;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }
}
