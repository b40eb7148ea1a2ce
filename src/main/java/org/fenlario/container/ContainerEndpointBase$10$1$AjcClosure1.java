/*
 * Closure used by the innermost around advice of success(). Its run passes the completion from
 * args to success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$10$1$AjcClosure1 extends AroundClosure { 
    
    public ContainerEndpointBase$10$1$AjcClosure1(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$10$1.success_aroundBody0((ContainerEndpointBase$10$1)args[0]);
        return null;
    }
}
