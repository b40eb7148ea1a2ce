/*
 * Closure for around advice on ContainerEndpointBase$17.done. run calls done_aroundBody0 with the
 * instance taken from run's arguments and the error list taken from the construction array.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ContainerEndpointBase$17$AjcClosure1 extends AroundClosure {

    public Object run(Object[] args) {
        ContainerEndpointBase$17.done_aroundBody0((ContainerEndpointBase$17)args[0], (ErrorCodeList)state[1]);
        return null;
    }

    public ContainerEndpointBase$17$AjcClosure1(Object[] args) {
        super(args);
    }
}
