/*
 * Around-advice closure whose run passes the ContainerEndpointBase$16 instance from args to its
 * static done_aroundBody2 and returns null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$16$AjcClosure3 extends AroundClosure { 
    
    public ContainerEndpointBase$16$AjcClosure3(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$16.done_aroundBody2((ContainerEndpointBase$16)args[0]);
        return null;
    }
}
