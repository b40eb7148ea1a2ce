/*
 * An around closure that proceeds into the endpoint's handle overload for
 * SyncContainerManagementEndpointMsg; the cast on state[1] selects that overload at compile time.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.SyncContainerManagementEndpointMsg;

public class ContainerEndpointBase$AjcClosure3 extends AroundClosure {

    public ContainerEndpointBase$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ((ContainerEndpointBase) state[0]).handle((SyncContainerManagementEndpointMsg) state[1]);
        return null;
    }
}
