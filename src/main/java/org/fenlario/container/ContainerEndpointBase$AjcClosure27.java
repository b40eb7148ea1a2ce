package org.fenlario.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure27 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure27(Object[] args) {
        super(args);
    }

    /**
     * Runs access$4's body; state is endpoint, completion, join point.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ContainerEndpointBase.access$4_aroundBody26((ContainerEndpointBase) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
