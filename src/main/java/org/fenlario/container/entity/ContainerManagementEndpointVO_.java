/*
 * Metamodel for ContainerManagementEndpointVO with no attributes of its own; all are inherited
 * from ResourceVO_.
 */
package org.fenlario.container.entity;

import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ContainerManagementEndpointVO.class)
public class ContainerManagementEndpointVO_ extends ResourceVO_ {
}
