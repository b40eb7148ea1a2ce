// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.cluster;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ClusterAO.class)
public class ClusterAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<ClusterAO, String> zoneUuid;
}
