/*
 * Closure for the AsyncBackupAspect around advice of done(). Its run calls done_aroundBody2, which
 * adds the single-call advice layer.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$15$AjcClosure3 extends AroundClosure { 
    
    public ContainerEndpointBase$15$AjcClosure3(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$15.done_aroundBody2((ContainerEndpointBase$15)args[0]);
        return null;
    }
}
