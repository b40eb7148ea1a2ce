// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.cluster;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ClusterVO.class)
public class ClusterVO_ extends ClusterAO_ {
}
