/*
 * Innermost success closure: its run() calls success_aroundBody0, the body that fills the
 * replace-deployment reply and sends it.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerManagerImpl$5$AjcClosure1 extends AroundClosure {

	public ContainerManagerImpl$5$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ContainerManagerImpl$5.success_aroundBody0((ContainerManagerImpl$5) args[0],
				(ContainerManagerImpl.PodStatusResult) state[1]);
		return null;
	}
}
