/*
 * AspectJ around-closure whose run() passes the callback given to it and the reply held in its
 * captured state to the callback's reply-handling body.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ContainerManagerImpl$2$AjcClosure1 extends AroundClosure {

	public ContainerManagerImpl$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		ContainerManagerImpl$2.run_aroundBody0((ContainerManagerImpl$2) args[0], (MessageReply) state[1]);
		return null;
	}
}
