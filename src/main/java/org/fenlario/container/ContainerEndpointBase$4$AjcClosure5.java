/*
 * Closure whose run calls ContainerEndpointBase$4.fail_aroundBody4, which forwards the error. The
 * error code is read from the construction array, not from run's arguments.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerEndpointBase$4$AjcClosure5 extends AroundClosure {

    public Object run(Object[] args) {
        ContainerEndpointBase$4.fail_aroundBody4((ContainerEndpointBase$4)args[0], (ErrorCode)state[1]);
        return null;
    }

    public ContainerEndpointBase$4$AjcClosure5(Object[] args) {
        super(args);
    }
}
