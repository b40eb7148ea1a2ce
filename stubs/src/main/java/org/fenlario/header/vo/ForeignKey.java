// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ForeignKey {
    enum ReferenceOption {
        RESTRICT, CASCADE, SET_NULL
    }

    Class<?> parentEntityClass();

    ReferenceOption onDeleteAction() default ReferenceOption.RESTRICT;
}
