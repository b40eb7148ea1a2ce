/*
 * Wraps a deferred call for AspectJ around advice: run casts the captured state to
 * ContainerManagerImpl and DeleteDeploymentMsg, then calls handle and returns null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.DeleteDeploymentMsg;

public class ContainerManagerImpl$AjcClosure7 extends AroundClosure {
  public ContainerManagerImpl$AjcClosure7(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    ((ContainerManagerImpl) state[0]).handle((DeleteDeploymentMsg) state[1]);
    return null;
  }
}
