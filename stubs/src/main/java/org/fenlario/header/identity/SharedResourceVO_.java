// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.identity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SharedResourceVO.class)
public class SharedResourceVO_ {
    public static volatile SingularAttribute<SharedResourceVO, String> resourceUuid;
}
