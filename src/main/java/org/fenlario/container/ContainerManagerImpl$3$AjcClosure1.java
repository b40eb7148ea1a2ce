/*
 * AspectJ around-closure whose run() passes the completion given to it and the error list held in
 * its state to the completion's done() body.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ContainerManagerImpl$3$AjcClosure1 extends AroundClosure {

	public ContainerManagerImpl$3$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ContainerManagerImpl$3.done_aroundBody0((ContainerManagerImpl$3) args[0], (ErrorCodeList) state[1]);
		return null;
	}
}
