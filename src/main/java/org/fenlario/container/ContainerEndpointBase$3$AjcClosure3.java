/*
 * Closure for the AsyncBackupAspect advice on ContainerEndpointBase$3.success. run calls
 * success_aroundBody2, which adds the next advice layer.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$3$AjcClosure3 extends AroundClosure {

    public Object run(Object[] args) {
        ContainerEndpointBase$3.success_aroundBody2((ContainerEndpointBase$3)args[0]);
        return null;
    }

    public ContainerEndpointBase$3$AjcClosure3(Object[] args) {
        super(args);
    }
}
