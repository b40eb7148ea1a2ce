/*
 * An around closure that calls syncContainerManagementEndpointInFlight with a String, a
 * NativeProvider and a completion, read from state[1] to state[3] in that order.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure7 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).syncContainerManagementEndpointInFlight((String) state[1], (NativeProvider) state[2], (Completion) state[3]);
        return null;
    }
}
