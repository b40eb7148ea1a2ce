/*
 * Around-closure for waitPodUntilReady. Its state holds the owner, an ApiClient, two strings, two
 * boxed longs and a completion, in the order of the call's parameters. run() unboxes the longs
 * with Conversions.longValue before calling.
 */
package org.fenlario.container;

import io.kubernetes.client.openapi.ApiClient;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class ContainerManagerImpl$AjcClosure15 extends AroundClosure {

	public ContainerManagerImpl$AjcClosure15(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		((ContainerManagerImpl) state[0]).waitPodUntilReady((ApiClient) state[1],
				(String) state[2], (String) state[3], Conversions.longValue(state[4]),
				Conversions.longValue(state[5]), (ReturnValueCompletion) state[6]);
		return null;
	}
}
