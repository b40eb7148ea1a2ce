/*
 * Outer fail closure for the async-backup advice: its run() calls fail_aroundBody6, which wraps
 * the fail body in the single-call guard.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerManagerImpl$6$AjcClosure7 extends AroundClosure {

	public ContainerManagerImpl$6$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ContainerManagerImpl$6.fail_aroundBody6((ContainerManagerImpl$6) args[0], (ErrorCode) state[1]);
		return null;
	}
}
