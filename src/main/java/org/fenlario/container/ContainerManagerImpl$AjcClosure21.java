/*
 * Wraps a deferred call for AspectJ around advice: run casts the captured state to
 * ContainerManagerImpl and CreateKubernetesServiceMsg, then calls handle and returns null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.CreateKubernetesServiceMsg;

public class ContainerManagerImpl$AjcClosure21 extends AroundClosure {
  public ContainerManagerImpl$AjcClosure21(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    ((ContainerManagerImpl) state[0]).handle((CreateKubernetesServiceMsg) state[1]);
    return null;
  }
}
