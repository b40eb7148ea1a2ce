/*
 * Closure used by the AsyncBackupAspect around advice of success(). Its run calls
 * success_aroundBody2, which adds the single-call advice layer around the body.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$10$1$AjcClosure3 extends AroundClosure { 
    
    public ContainerEndpointBase$10$1$AjcClosure3(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$10$1.success_aroundBody2((ContainerEndpointBase$10$1)args[0]);
        return null;
    }
}
