/*
 * Wraps a deferred call for AspectJ around advice: run casts the captured state to
 * ContainerManagerImpl and DeleteKubernetesServiceMsg, then calls handle and returns null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.DeleteKubernetesServiceMsg;

public class ContainerManagerImpl$AjcClosure9 extends AroundClosure {
  public ContainerManagerImpl$AjcClosure9(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    ((ContainerManagerImpl) state[0]).handle((DeleteKubernetesServiceMsg) state[1]);
    return null;
  }
}
