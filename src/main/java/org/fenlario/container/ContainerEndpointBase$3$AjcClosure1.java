/*
 * Closure for around advice on ContainerEndpointBase$3.success. run calls success_aroundBody0, the
 * step that sends the reply.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$3$AjcClosure1 extends AroundClosure {

    public Object run(Object[] args) {
        ContainerEndpointBase$3.success_aroundBody0((ContainerEndpointBase$3)args[0]);
        return null;
    }

    public ContainerEndpointBase$3$AjcClosure1(Object[] args) {
        super(args);
    }
}
