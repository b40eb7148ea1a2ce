/*
 * Closure used by the around advice of the error handler. Its run calls handle_aroundBody0 with
 * the error code and flow data taken from the captured state.
 */
package org.fenlario.container;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerEndpointBase$11$AjcClosure1 extends AroundClosure { 
    
    public ContainerEndpointBase$11$AjcClosure1(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$11.handle_aroundBody0((ContainerEndpointBase$11)args[0],(ErrorCode)state[1],(Map)state[2]);
        return null;
    }
}
