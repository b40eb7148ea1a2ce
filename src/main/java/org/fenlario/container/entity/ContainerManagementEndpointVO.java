/*
 * JPA entity with one row per endpoint; each field maps to a column through @Column, and the uuid
 * and other shared columns come from ResourceVO. Unlike ContainerManagementEndpointInventory it
 * also holds the access key id and secret, so it carries columns the inventory leaves out.
 */
package org.fenlario.container.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * A container management endpoint: where it answers, which vendor serves it, and its access keys.
 */
@Entity
@Table
public class ContainerManagementEndpointVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String managementIp;
    /**
     * Boxed Integer, so an unset port is null; the add API refuses a message without it, as the
     * endpoint test checks.
     */
    @Column
    private Integer managementPort;
    @Column
    private String vendor;
    /**
     * The inventory's constructor copies neither key column, so these are read only through this
     * entity's getters.
     */
    @Column
    private String accessKeyId;
    @Column
    private String accessKeySecret;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getManagementIp() {
        return managementIp;
    }

    public void setManagementIp(String managementIp) {
        this.managementIp = managementIp;
    }

    public Integer getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(Integer managementPort) {
        this.managementPort = managementPort;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }
}
