/*
 * Wraps a deferred call for AspectJ around advice: run casts the captured state to
 * ContainerManagerImpl and APIUpdateContainerManagementEndpointMsg, then calls handle and returns
 * null.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.APIUpdateContainerManagementEndpointMsg;

public class ContainerManagerImpl$AjcClosure3 extends AroundClosure {
  public ContainerManagerImpl$AjcClosure3(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    ((ContainerManagerImpl) state[0]).handle((APIUpdateContainerManagementEndpointMsg) state[1]);
    return null;
  }
}
