// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.aspect;

/**
 * Would restore the caller's thread context before a completion runs; the stand-in has none.
 */
public class SetThreadContextAspect {
    private static final SetThreadContextAspect instance = new SetThreadContextAspect();

    public static SetThreadContextAspect aspectOf() {
        return instance;
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(Object target) {
    }

    public void ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(Object target) {
    }
}
