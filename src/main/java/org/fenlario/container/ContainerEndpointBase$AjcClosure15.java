package org.fenlario.container;

import org.aspectj.lang.JoinPoint;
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
        ContainerEndpointBase.syncNodes_aroundBody14((ContainerEndpointBase) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
