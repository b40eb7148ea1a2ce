/*
 * An around closure whose run reads the endpoint and an APISyncContainerManagementEndpointMsg from
 * state[0] and state[1], calls handle, then returns null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.APISyncContainerManagementEndpointMsg;

public class ContainerEndpointBase$AjcClosure11 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).handle((APISyncContainerManagementEndpointMsg) state[1]);
        return null;
    }
}
