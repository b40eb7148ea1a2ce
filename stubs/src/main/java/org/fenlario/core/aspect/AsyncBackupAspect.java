// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * The woven completions call this around their bodies; the stand-in proceeds with the body.
 */
public class AsyncBackupAspect {
    private static final AsyncBackupAspect instance = new AsyncBackupAspect();

    public static AsyncBackupAspect aspectOf() {
        return instance;
    }

    static Object proceed(Object target, AroundClosure closure) {
        try {
            return closure.run(new Object[]{target});
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }
}
