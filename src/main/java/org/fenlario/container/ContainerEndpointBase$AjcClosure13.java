/*
 * Lets an around advice proceed into ContainerEndpointBase.syncNodes for the endpoint and
 * completion it was built with; run ignores its own argument and returns null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure13 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure13(Object[] args) {
        super(args);
    }

    /**
     * Runs syncNodes; state is endpoint, completion, join point.
     */
    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).syncNodes((Completion) state[1]);
        return null;
    }
}
