/*
 * Closure used by the around advice of the done handler. Its run passes the handler from args and
 * the flow data from the captured state to handle_aroundBody0.
 */
package org.fenlario.container;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$12$AjcClosure1 extends AroundClosure { 
    
    public ContainerEndpointBase$12$AjcClosure1(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$12.handle_aroundBody0((ContainerEndpointBase$12)args[0],(Map)state[1]);
        return null;
    }
}
