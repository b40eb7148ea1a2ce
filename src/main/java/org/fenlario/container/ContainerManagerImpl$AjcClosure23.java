package org.fenlario.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.SyncContainerManagementEndpointMsg;
import org.fenlario.header.core.WhileCompletion;

/**
 * AspectJ around closure for the sync-endpoint lambda; state holds target, message, the loop's
 * WhileCompletion, then the join point.
 */
public class ContainerManagerImpl$AjcClosure23 extends AroundClosure {
  public ContainerManagerImpl$AjcClosure23(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = super.state;
    ContainerManagerImpl.lambda$3_aroundBody22((ContainerManagerImpl) state[0], (SyncContainerManagementEndpointMsg) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
    // The wrapped body returns nothing, so proceeding always yields null.
    return null;
  }
}
