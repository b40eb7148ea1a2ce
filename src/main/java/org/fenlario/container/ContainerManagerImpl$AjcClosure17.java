/*
 * Around-closure whose run() calls the owner's handle method for a create-deployment message,
 * using the owner and message stored in its state.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.CreateDeploymentMsg;

public class ContainerManagerImpl$AjcClosure17 extends AroundClosure {

	public ContainerManagerImpl$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		((ContainerManagerImpl) state[0]).handle((CreateDeploymentMsg) state[1]);
		return null;
	}
}
