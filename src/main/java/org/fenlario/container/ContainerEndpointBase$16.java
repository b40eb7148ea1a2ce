/*
 * Adapts a NoErrorCompletion into a plain Completion. When done() is called, control passes first
 * through the SetThreadContextAspect before advice and then the AsyncBackupAspect around advice.
 * If that advice proceeds, done_aroundBody2 hands the CompletionSingleCallAspect advice a closure,
 * and done_aroundBody0 is the step that reports success() on the wrapped completion.
 */
package org.fenlario.container;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;

class ContainerEndpointBase$16 extends NoErrorCompletion {

    final ContainerEndpointBase outer;
    private final Completion completion;

    ContainerEndpointBase$16(ContainerEndpointBase outer, AsyncBackup[] backups, Completion completion) {
        super(backups);
        this.outer = outer;
        this.completion = completion;
        // The after advice runs only once outer and completion are assigned, so it sees a fully
        // built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new ContainerEndpointBase$16$AjcClosure3(new Object[]{this}));
    }

    /**
     * Success is reported with no arguments, so nothing from the done() call is passed on.
     */
    static final void done_aroundBody0(ContainerEndpointBase$16 instance) {
        instance.completion.success();
    }

    static final void done_aroundBody2(ContainerEndpointBase$16 instance) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(instance,
                new ContainerEndpointBase$16$AjcClosure1(new Object[]{instance}));
    }

}
