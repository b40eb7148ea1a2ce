/*
 * API view of a NativeClusterVO. valueOf copies the base cluster fields and then the added
 * connection and size fields one by one. The view carries only the fields set there, so the row's
 * endpointUuid and id never appear in it. valueOf1 converts collections, and __example__ supplies
 * sample values.
 */
package org.fenlario.container.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

/**
 * The mapping names valueOf1 as the collection converter, so that method name must stay as it is.
 */
@PythonClassInventory
@Inventory(mappingVOClass = NativeClusterVO.class, collectionValueOfMethod = "valueOf1")
public class NativeClusterInventory extends ClusterInventory {
    private String bizUrl;
    private String masterUrl;
    /**
     * The source column allows up to 65535 characters, so this may hold a whole kubeconfig
     * document.
     */
    private String kubeConfig;
    private String prometheusURL;
    private String version;
    /**
     * Boxed Integer copied straight from the row, so it stays null when the row has no count.
     */
    private Integer nodeCount;
    /**
     * Held as free text rather than ClusterCreateType, so any string stored in the row passes
     * through unchanged.
     */
    private String createType;

    /**
     * The row must be non-null, and any added field set later in the row is not seen by an
     * inventory built earlier.
     */
    public static NativeClusterInventory valueOf(NativeClusterVO vo) {
        NativeClusterInventory inv = new NativeClusterInventory();
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setUuid(vo.getUuid());
        // The state enum becomes a string here, so a row with a null state throws
        // NullPointerException.
        inv.setState(vo.getState().toString());
        inv.setCreateDate(vo.getCreateDate());
        inv.setHypervisorType(vo.getHypervisorType());
        inv.setZoneUuid(vo.getZoneUuid());
        inv.setType(vo.getType());
        inv.setLastOpDate(vo.getLastOpDate());
        inv.setBizUrl(vo.getBizUrl());
        inv.setMasterUrl(vo.getMasterUrl());
        inv.setKubeConfig(vo.getKubeConfig());
        inv.setPrometheusURL(vo.getPrometheusURL());
        inv.setVersion(vo.getVersion());
        inv.setNodeCount(vo.getNodeCount());
        inv.setCreateType(vo.getCreateType());
        return inv;
    }

    /**
     * Presized to the collection's size and filled in iteration order, so output position i
     * matches input element i.
     */
    public static List<NativeClusterInventory> valueOf1(Collection<NativeClusterVO> vos) {
        List<NativeClusterInventory> invs = new ArrayList<>(vos.size());
        for (NativeClusterVO vo : vos) {
            invs.add(NativeClusterInventory.valueOf(vo));
        }
        return invs;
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

    /**
     * Sets only the added fields, leaving the inherited ones such as uuid and name null.
     */
    public static NativeClusterInventory __example__() {
        NativeClusterInventory inv = new NativeClusterInventory();
        inv.setBizUrl("http://example.com/biz");
        inv.setMasterUrl("http://example.com/master");
        inv.setKubeConfig("kubeConfigContent");
        inv.setPrometheusURL("http://example.com/prometheus");
        inv.setVersion("v1.0.0");
        inv.setNodeCount(3);
        inv.setCreateType("Manual");
        return inv;
    }
}
