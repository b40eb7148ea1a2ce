/*
 * Wraps a deferred call for AspectJ around advice: run casts the captured state to
 * ContainerManagerImpl and APIGetContainerUsageMsg, then calls handle and returns null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.APIGetContainerUsageMsg;

public class ContainerManagerImpl$AjcClosure5 extends AroundClosure {
  public ContainerManagerImpl$AjcClosure5(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    ((ContainerManagerImpl) state[0]).handle((APIGetContainerUsageMsg) state[1]);
    return null;
  }
}
