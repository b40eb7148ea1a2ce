package org.fenlario.container;

import org.aspectj.lang.JoinPoint;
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
        ContainerEndpointBase.syncNodes_aroundBody12((ContainerEndpointBase) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
