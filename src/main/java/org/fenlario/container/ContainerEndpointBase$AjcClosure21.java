/*
 * An around closure that calls syncRepositoryAndImages on the endpoint at state[0], with the
 * String at state[1] and the completion at state[2].
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure21 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).syncRepositoryAndImages((String) state[1], (Completion) state[2]);
        return null;
    }
}
