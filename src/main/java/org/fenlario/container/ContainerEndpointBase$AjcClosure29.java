package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure29 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure29(Object[] args) {
        super(args);
    }

    /**
     * Runs access$5's body; state is endpoint, a String, completion, join point.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ((ContainerEndpointBase) state[0]).syncRepositoryAndImages((String) state[1], (Completion) state[2]);
        return null;
    }
}
