/*
 * An around closure that proceeds into syncNodesFromCluster with the endpoint, a NativeClusterVO
 * and a WhileCompletion, read from state positions 0 to 2; run returns null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.entity.NativeClusterVO;
import org.fenlario.header.core.WhileCompletion;

public class ContainerEndpointBase$AjcClosure17 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).syncNodesFromCluster((NativeClusterVO) state[1], (WhileCompletion) state[2]);
        return null;
    }
}
