// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.host;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostVO.class)
public class HostVO_ extends HostAO_ {
}
