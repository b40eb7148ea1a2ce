/*
 * Around-closure whose run() calls the owner's handle method for a replace-deployment message,
 * using the owner and message stored in its state.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.ReplaceDeploymentMsg;

public class ContainerManagerImpl$AjcClosure13 extends AroundClosure {

	public ContainerManagerImpl$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		((ContainerManagerImpl) state[0]).handle((ReplaceDeploymentMsg) state[1]);
		return null;
	}
}
