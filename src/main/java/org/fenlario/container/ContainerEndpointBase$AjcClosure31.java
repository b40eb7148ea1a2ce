package org.fenlario.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ContainerEndpointBase$AjcClosure31 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure31(Object[] args) {
        super(args);
    }

    /**
     * Five state slots: endpoint, String, NativeProvider, ReturnValueCompletion and join point.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ContainerEndpointBase.lambda$0_aroundBody30((ContainerEndpointBase) state[0], (String) state[1], (NativeProvider) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
