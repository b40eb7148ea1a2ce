/*
 * An around closure that proceeds into doSyncContainerManagementEndpoint, using the same String,
 * NativeProvider and completion layout in state as AjcClosure7; run returns null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ContainerEndpointBase$AjcClosure9 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).doSyncContainerManagementEndpoint((String) state[1], (NativeProvider) state[2], (Completion) state[3]);
        return null;
    }
}
