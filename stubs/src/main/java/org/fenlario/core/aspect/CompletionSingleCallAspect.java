// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.aspect;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets each completion run once: a second success, fail or done on the same completion is dropped.
 */
public class CompletionSingleCallAspect {
    private static final CompletionSingleCallAspect instance = new CompletionSingleCallAspect();

    private final Set<Object> called = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static CompletionSingleCallAspect aspectOf() {
        return instance;
    }

    private Object once(Object completion, AroundClosure closure) {
        if (!called.add(completion)) {
            return null;
        }
        return AsyncBackupAspect.proceed(completion, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(Object completion, AroundClosure closure) {
        return once(completion, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(Object completion, AroundClosure closure) {
        return once(completion, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(Object completion, AroundClosure closure) {
        return once(completion, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(Object completion, AroundClosure closure) {
        return once(completion, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(Object completion, AroundClosure closure) {
        return once(completion, closure);
    }
}
