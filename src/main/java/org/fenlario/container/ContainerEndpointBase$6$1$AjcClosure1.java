/*
 * Closure whose run calls ContainerEndpointBase$6$1.success_aroundBody0, the step that advances
 * the flow trigger.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$6$1$AjcClosure1 extends AroundClosure {

    public Object run(Object[] args) {
        ContainerEndpointBase$6$1.success_aroundBody0((ContainerEndpointBase$6$1)args[0]);
        return null;
    }

    public ContainerEndpointBase$6$1$AjcClosure1(Object[] args) {
        super(args);
    }
}
