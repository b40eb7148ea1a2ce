/*
 * An AspectJ around closure whose run resumes the success path of the sync-pod completion by
 * calling its static success_aroundBody2 helper with the completion.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;

public class ContainerEndpointBase$7$1$AjcClosure3 extends AroundClosure {

        public ContainerEndpointBase$7$1$AjcClosure3(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
                ContainerEndpointBase$7$1.success_aroundBody2((ContainerEndpointBase$7$1)args[0]);
                return null;
        }
    }
