package org.fenlario.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.header.core.WhileCompletion;

public class ContainerEndpointBase$AjcClosure37 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure37(Object[] args) {
        super(args);
    }

    /**
     * State holds the endpoint, one host inventory, its per-iteration WhileCompletion and the join
     * point.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ContainerEndpointBase.lambda$8_aroundBody36((ContainerEndpointBase) state[0], (NativeHostInventory) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
