/*
 * Outer success closure used by the async-backup advice: its run() calls success_aroundBody2,
 * which adds the single-call guard.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerManagerImpl$5$AjcClosure3 extends AroundClosure {

	public ContainerManagerImpl$5$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ContainerManagerImpl$5.success_aroundBody2((ContainerManagerImpl$5) args[0],
				(ContainerManagerImpl.PodStatusResult) state[1]);
		return null;
	}
}
