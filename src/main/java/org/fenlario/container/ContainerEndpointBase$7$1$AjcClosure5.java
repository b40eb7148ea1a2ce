/*
 * An around closure for the inner failure step of the completion: run hands the completion and its
 * error code to fail_aroundBody4, which calls fail on the flow trigger.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerEndpointBase$7$1$AjcClosure5 extends AroundClosure {

        public ContainerEndpointBase$7$1$AjcClosure5(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
                // The completion comes from the array passed to run, and the error code from the
                // array given to the constructor.
                ContainerEndpointBase$7$1.fail_aroundBody4((ContainerEndpointBase$7$1)args[0],(ErrorCode)state[1]);
                return null;
        }
    }
