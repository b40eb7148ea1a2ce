package org.fenlario.container.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.host.HostVO_;

/**
 * Static metamodel that exposes endpointUuid of NativeHostVO for type-safe criteria queries.
 */
@StaticMetamodel(NativeHostVO.class)
public class NativeHostVO_ extends HostVO_ {
    public static volatile SingularAttribute<NativeHostVO, String> endpointUuid;
}
