package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure13 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure13(Object[] args) {
        super(args);
    }

    /**
     * One of two syncNodes closures, reaching body 12; state is endpoint, completion, join point.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ((ContainerEndpointBase) state[0]).syncNodes((Completion) state[1]);
        return null;
    }
}
