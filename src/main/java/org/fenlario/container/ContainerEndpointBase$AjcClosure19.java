/*
 * An around closure that runs the endpoint's syncPods with the completion held at state[1],
 * ignoring run's argument and returning null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure19 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).syncPods((Completion) state[1]);
        return null;
    }
}
