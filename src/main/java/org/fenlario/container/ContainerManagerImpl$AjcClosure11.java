/*
 * Around-closure whose run() calls the owner's handle method for a read-deployment message, using
 * the owner and message stored in its state.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.ReadDeploymentMsg;

public class ContainerManagerImpl$AjcClosure11 extends AroundClosure {

	public ContainerManagerImpl$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		((ContainerManagerImpl) state[0]).handle((ReadDeploymentMsg) state[1]);
		return null;
	}
}
