package org.fenlario.container;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.PaginateCompletion;

public class ContainerEndpointBase$AjcClosure35 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure35(Object[] args) {
        super(args);
    }

    /**
     * State holds the endpoint, a raw List, a PaginateCompletion and the join point, in that
     * order.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ContainerEndpointBase.lambda$6_aroundBody34((ContainerEndpointBase) state[0], (List) state[1], (PaginateCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
