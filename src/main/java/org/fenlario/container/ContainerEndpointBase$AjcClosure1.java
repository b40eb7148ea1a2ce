/*
 * An around closure for an APIDeleteContainerManagementEndpointMsg: run takes the endpoint and the
 * message from the constructor state and calls the endpoint's handle overload for that type.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.APIDeleteContainerManagementEndpointMsg;

public class ContainerEndpointBase$AjcClosure1 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).handle((APIDeleteContainerManagementEndpointMsg) state[1]);
        return null;
    }
}
