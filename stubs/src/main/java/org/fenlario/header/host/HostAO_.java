// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.host;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(HostAO.class)
public class HostAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<HostAO, String> clusterUuid;
}
