/*
 * An around closure that proceeds into doSyncPodsFromNodes, passing a raw List from state[1] and a
 * NoErrorCompletion from state[2]; the list's element type is not checked here.
 */
package org.fenlario.container;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class ContainerEndpointBase$AjcClosure23 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).doSyncPodsFromNodes((List) state[1], (NoErrorCompletion) state[2]);
        return null;
    }
}
