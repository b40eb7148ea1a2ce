/*
 * Closure for the AsyncBackupAspect advice on ContainerEndpointBase$6$1.fail. run passes the
 * instance and the stored error code to fail_aroundBody6.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerEndpointBase$6$1$AjcClosure7 extends AroundClosure {

    public Object run(Object[] args) {
        ContainerEndpointBase$6$1.fail_aroundBody6((ContainerEndpointBase$6$1)args[0], (ErrorCode)state[1]);
        return null;
    }

    public ContainerEndpointBase$6$1$AjcClosure7(Object[] args) {
        super(args);
    }
}
