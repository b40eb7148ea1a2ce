// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header;

/**
 * Would capture the thread context of a new completion; the stand-in has none.
 */
public class HasThreadContextAspect {
    private static final HasThreadContextAspect instance = new HasThreadContextAspect();

    public static HasThreadContextAspect aspectOf() {
        return instance;
    }

    public void ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(Object target) {
    }
}
