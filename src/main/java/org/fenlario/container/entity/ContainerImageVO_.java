package org.fenlario.container.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.image.ImageVO_;

@StaticMetamodel(ContainerImageVO.class)
public class ContainerImageVO_ extends ImageVO_ {
    /**
     * Attribute names must match the entity's field names or the JPA provider cannot bind them.
     */
    public static volatile SingularAttribute<ContainerImageVO, String> endpointUuid;
    public static volatile SingularAttribute<ContainerImageVO, String> registryUrl;
    public static volatile SingularAttribute<ContainerImageVO, String> imageTag;
}
