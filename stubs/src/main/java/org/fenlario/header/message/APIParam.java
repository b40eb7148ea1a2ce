// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface APIParam {
    boolean required() default true;

    Class<?> resourceType() default Object.class;

    boolean successIfResourceNotExisting() default false;
}
