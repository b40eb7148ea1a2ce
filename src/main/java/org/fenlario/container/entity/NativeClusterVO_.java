/*
 * Static metamodel that exposes endpointUuid and id for criteria queries; id is typed Long, the
 * boxed form of the entity's primitive long.
 */
package org.fenlario.container.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.cluster.ClusterVO_;

@StaticMetamodel(NativeClusterVO.class)
public class NativeClusterVO_ extends ClusterVO_ {
    public static volatile SingularAttribute<NativeClusterVO, String> endpointUuid;
    public static volatile SingularAttribute<NativeClusterVO, Long> id;
}
