// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.tag;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoDeleteTag {}
