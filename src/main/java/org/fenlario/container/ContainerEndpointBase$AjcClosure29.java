package org.fenlario.container;

import org.aspectj.lang.JoinPoint;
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
        ContainerEndpointBase.access$5_aroundBody28((ContainerEndpointBase) state[0], (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
