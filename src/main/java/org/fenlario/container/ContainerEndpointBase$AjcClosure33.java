package org.fenlario.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SingleFlightTaskResult;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure33 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure33(Object[] args) {
        super(args);
    }

    /**
     * There is no endpoint slot. State starts with the completion, then the single-flight result,
     * then the join point.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ContainerEndpointBase.lambda$1_aroundBody32((Completion) state[0], (SingleFlightTaskResult) state[1], (JoinPoint) state[2]);
        return null;
    }
}
