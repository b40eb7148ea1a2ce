/*
 * Closure for the AsyncBackupAspect advice on ContainerEndpointBase$6$1.success. run calls
 * success_aroundBody2, which adds the next advice layer.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$6$1$AjcClosure3 extends AroundClosure {

    public Object run(Object[] args) {
        ContainerEndpointBase$6$1.success_aroundBody2((ContainerEndpointBase$6$1)args[0]);
        return null;
    }

    public ContainerEndpointBase$6$1$AjcClosure3(Object[] args) {
        super(args);
    }
}
