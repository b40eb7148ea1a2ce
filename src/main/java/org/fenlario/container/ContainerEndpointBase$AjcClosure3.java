package org.fenlario.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.SyncContainerManagementEndpointMsg;

public class ContainerEndpointBase$AjcClosure3 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Runs the internal sync-message handler; state holds the endpoint, message and join point, in
     * that order.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        ContainerEndpointBase.handle_aroundBody2((ContainerEndpointBase) state[0], (SyncContainerManagementEndpointMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
