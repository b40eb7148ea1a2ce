/*
 * Closure whose run calls ContainerEndpointBase$3.fail_aroundBody4, the step that sets the error
 * and replies. The error code is read from the construction array.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerEndpointBase$3$AjcClosure5 extends AroundClosure {

    public Object run(Object[] args) {
        ContainerEndpointBase$3.fail_aroundBody4((ContainerEndpointBase$3)args[0], (ErrorCode)state[1]);
        return null;
    }

    public ContainerEndpointBase$3$AjcClosure5(Object[] args) {
        super(args);
    }
}
