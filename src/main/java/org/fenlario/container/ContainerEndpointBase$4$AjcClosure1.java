/*
 * Closure whose run calls ContainerEndpointBase$4.success_aroundBody0, the step that reports TRUE
 * to flightCompletion.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$4$AjcClosure1 extends AroundClosure {

    public Object run(Object[] args) {
        ContainerEndpointBase$4.success_aroundBody0((ContainerEndpointBase$4)args[0]);
        return null;
    }

    public ContainerEndpointBase$4$AjcClosure1(Object[] args) {
        super(args);
    }
}
