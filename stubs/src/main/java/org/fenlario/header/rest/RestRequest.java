// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.http.HttpMethod;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RestRequest {
    String path();

    String[] optionalPaths() default {};

    HttpMethod method();

    Class<?> responseClass();

    String parameterName() default "";

    boolean isAction() default false;
}
