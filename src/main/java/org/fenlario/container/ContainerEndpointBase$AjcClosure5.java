/*
 * An around closure that proceeds into handle for an APIDeleteContainerResourceFromEndpointMsg;
 * casting state[1] to that message type picks the matching handle overload.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.APIDeleteContainerResourceFromEndpointMsg;

public class ContainerEndpointBase$AjcClosure5 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).handle((APIDeleteContainerResourceFromEndpointMsg) state[1]);
        return null;
    }
}
