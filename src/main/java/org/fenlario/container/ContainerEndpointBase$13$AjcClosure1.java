/*
 * Closure for the innermost around advice of success(). Its run calls success_aroundBody0, which
 * publishes the event on the endpoint's bus.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$13$AjcClosure1 extends AroundClosure { 
    
    public ContainerEndpointBase$13$AjcClosure1(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$13.success_aroundBody0((ContainerEndpointBase$13)args[0]);
        return null;
    }
}
