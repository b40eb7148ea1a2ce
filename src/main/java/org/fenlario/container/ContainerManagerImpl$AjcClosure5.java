package org.fenlario.container;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.container.message.APIGetContainerUsageMsg;

/**
 * AspectJ around closure for the APIGetContainerUsageMsg handler; state holds target, message and
 * join point.
 */
public class ContainerManagerImpl$AjcClosure5 extends AroundClosure {
  public ContainerManagerImpl$AjcClosure5(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = super.state;
    ContainerManagerImpl.handle_aroundBody4((ContainerManagerImpl) state[0], (APIGetContainerUsageMsg) state[1], (JoinPoint) state[2]);
    // The wrapped body returns nothing, so proceeding always yields null.
    return null;
  }
}
