/*
 * Around-closure whose run() calls the owner's handle method for an add-endpoint API message,
 * taking the owner and the message from its state array.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.APIAddContainerManagementEndpointMsg;

public class ContainerManagerImpl$AjcClosure1 extends AroundClosure {

	public ContainerManagerImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		((ContainerManagerImpl) state[0]).handle((APIAddContainerManagementEndpointMsg) state[1]);
		return null;
	}
}
