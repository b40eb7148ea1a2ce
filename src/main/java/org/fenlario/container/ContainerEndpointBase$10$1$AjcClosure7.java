/*
 * Closure for the AsyncBackupAspect around advice of fail(). Its run calls fail_aroundBody6, which
 * wraps the failure body in the single-call advice.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerEndpointBase$10$1$AjcClosure7 extends AroundClosure { 
    
    public ContainerEndpointBase$10$1$AjcClosure7(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        // The error code is read from index 1 of the captured state array, not from the args
        // passed to run.
        ContainerEndpointBase$10$1.fail_aroundBody6((ContainerEndpointBase$10$1)args[0],(ErrorCode)state[1]);
        return null;
    }
}
