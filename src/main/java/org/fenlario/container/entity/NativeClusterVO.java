/*
 * JPA entity for a cluster row, stored in its own table joined to ClusterVO on uuid. It adds the
 * owning endpoint's uuid, a numeric id, the biz, master and Prometheus URLs, the kubeconfig text,
 * the version, the node count and the create type. NativeClusterInventory.valueOf reads it to
 * build the API view.
 */
package org.fenlario.container.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.cluster.ClusterEO;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EO(EOClazz = ClusterEO.class, needView = false)
@AutoDeleteTag
public class NativeClusterVO extends ClusterVO {
    /**
     * Declared to cascade on delete, so removing the parent endpoint removes the cluster row.
     */
    @Column
    @ForeignKey(parentEntityClass = ContainerManagementEndpointVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String endpointUuid;
    /**
     * A primitive long, so an unset id reads as 0 rather than null, unlike the Long id in
     * ContainerBackupStorageVO.
     */
    @Column
    private long id;
    @Column
    private String bizUrl;
    @Column
    private String masterUrl;
    /**
     * Widened to 65535 characters because kubeconfig content can exceed the default column length.
     */
    @Column(length = 65535)
    private String kubeConfig;
    @Column
    private String prometheusURL;
    @Column
    private String version;
    /**
     * Boxed Integer, so a row may store no count at all.
     */
    @Column
    private Integer nodeCount;
    /**
     * A plain string; the values in ClusterCreateType are not enforced by this column.
     */
    @Column
    private String createType;

    public String getEndpointUuid() {
        return endpointUuid;
    }

    public void setEndpointUuid(String endpointUuid) {
        this.endpointUuid = endpointUuid;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
