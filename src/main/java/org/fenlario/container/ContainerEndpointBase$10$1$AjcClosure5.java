/*
 * Closure for the innermost around advice of fail(). Its run forwards the error to
 * fail_aroundBody4, which hands it to the flow trigger.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerEndpointBase$10$1$AjcClosure5 extends AroundClosure { 
    
    public ContainerEndpointBase$10$1$AjcClosure5(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        // The completion comes from the args passed to run, but the error code is read from index
        // 1 of the state captured at construction.
        ContainerEndpointBase$10$1.fail_aroundBody4((ContainerEndpointBase$10$1)args[0],(ErrorCode)state[1]);
        return null;
    }
}
