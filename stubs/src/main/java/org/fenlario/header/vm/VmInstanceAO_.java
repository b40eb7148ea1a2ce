// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.vm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VmInstanceAO.class)
public class VmInstanceAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VmInstanceAO, String> name;
    public static volatile SingularAttribute<VmInstanceAO, String> description;
    public static volatile SingularAttribute<VmInstanceAO, String> hostUuid;
    public static volatile SingularAttribute<VmInstanceAO, String> clusterUuid;
}
