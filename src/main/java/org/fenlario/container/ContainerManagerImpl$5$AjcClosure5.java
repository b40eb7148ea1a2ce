/*
 * Innermost fail closure: its run() calls fail_aroundBody4, which puts the error code on the
 * replace-deployment reply and sends it.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerManagerImpl$5$AjcClosure5 extends AroundClosure {

	public ContainerManagerImpl$5$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ContainerManagerImpl$5.fail_aroundBody4((ContainerManagerImpl$5) args[0], (ErrorCode) state[1]);
		return null;
	}
}
