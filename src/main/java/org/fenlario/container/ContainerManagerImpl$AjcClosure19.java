/*
 * Wraps a deferred call for AspectJ around advice: run casts the captured state to
 * ContainerManagerImpl and ReplaceKubernetesServiceMsg, then calls handle and returns null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.ReplaceKubernetesServiceMsg;

public class ContainerManagerImpl$AjcClosure19 extends AroundClosure {
  public ContainerManagerImpl$AjcClosure19(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    ((ContainerManagerImpl) state[0]).handle((ReplaceKubernetesServiceMsg) state[1]);
    return null;
  }
}
