/*
 * An around closure into syncRepositoryAndImages with the same body as AjcClosure21. The String
 * argument and then the completion are taken from the constructor array, after the endpoint.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure29 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure29(Object[] args) {
        super(args);
    }

    /**
     * Runs syncRepositoryAndImages; state is endpoint, a String, completion, join point.
     */
    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).syncRepositoryAndImages((String) state[1], (Completion) state[2]);
        return null;
    }
}
