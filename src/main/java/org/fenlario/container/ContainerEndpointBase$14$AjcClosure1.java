/*
 * Closure used by the around advice of done(). Its run calls done_aroundBody0 with the
 * ErrorCodeList read from index 1 of the captured state.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ContainerEndpointBase$14$AjcClosure1 extends AroundClosure { 
    
    public ContainerEndpointBase$14$AjcClosure1(Object[] args) { 
        super(args);
    }
    
    public Object run(Object[] args) {
        ContainerEndpointBase$14.done_aroundBody0((ContainerEndpointBase$14)args[0],(ErrorCodeList)state[1]);
        return null;
    }
}
