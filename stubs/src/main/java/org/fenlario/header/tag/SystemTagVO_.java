// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.tag;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SystemTagVO.class)
public class SystemTagVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SystemTagVO, String> resourceUuid;
    public static volatile SingularAttribute<SystemTagVO, String> tag;
}
