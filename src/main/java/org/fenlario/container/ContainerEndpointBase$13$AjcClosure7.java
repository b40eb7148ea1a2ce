/*
 * Closure for the AsyncBackupAspect around advice of fail(). Its run calls fail_aroundBody6 with
 * the error code taken from index 1 of the captured state.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerEndpointBase$13$AjcClosure7 extends AroundClosure { 
    
    public ContainerEndpointBase$13$AjcClosure7(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$13.fail_aroundBody6((ContainerEndpointBase$13)args[0],(ErrorCode)state[1]);
        return null;
    }
}
