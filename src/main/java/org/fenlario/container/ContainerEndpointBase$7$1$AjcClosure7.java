/*
 * An around closure for the outer failure step: run passes the completion and the error code to
 * fail_aroundBody6, which wraps one more around advice before the trigger is failed.
 */
package org.fenlario.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ContainerEndpointBase$7$1$AjcClosure7 extends AroundClosure {

        public ContainerEndpointBase$7$1$AjcClosure7(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
                ContainerEndpointBase$7$1.fail_aroundBody6((ContainerEndpointBase$7$1)args[0],(ErrorCode)state[1]);
                return null;
        }
    }
