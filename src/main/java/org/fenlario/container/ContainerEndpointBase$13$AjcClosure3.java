/*
 * Closure for the AsyncBackupAspect around advice of success(). Its run calls success_aroundBody2,
 * which adds the single-call advice layer.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$13$AjcClosure3 extends AroundClosure { 
    
    public ContainerEndpointBase$13$AjcClosure3(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$13.success_aroundBody2((ContainerEndpointBase$13)args[0]);
        return null;
    }
}
