/*
 * Closure for the innermost around advice of done(). Its run calls done_aroundBody0, which tells
 * the pagination completion that the step is done.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$15$AjcClosure1 extends AroundClosure { 
    
    public ContainerEndpointBase$15$AjcClosure1(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$15.done_aroundBody0((ContainerEndpointBase$15)args[0]);
        return null;
    }
}
