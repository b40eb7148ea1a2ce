package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure15 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure15(Object[] args) {
        super(args);
    }

    /**
     * The other syncNodes closure, reaching body 14; state is endpoint, completion, join point.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ((ContainerEndpointBase) state[0]).syncNodes((Completion) state[1]);
        return null;
    }
}
