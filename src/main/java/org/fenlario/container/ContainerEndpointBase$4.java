/*
 * Turns a plain Completion into a result for a ReturnValueCompletion. Success becomes
 * flightCompletion.success(Boolean.TRUE), and failure forwards the same ErrorCode to
 * flightCompletion.fail. Each entry point calls the SetThreadContextAspect before advice and then
 * the AsyncBackupAspect around advice with a closure. The aroundBody2 and aroundBody6 steps add
 * the CompletionSingleCallAspect advice, and the aroundBody0 and aroundBody4 steps do the
 * forwarding.
 */
package org.fenlario.container;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class ContainerEndpointBase$4 extends Completion {
    final ContainerEndpointBase outer;
    /**
     * Receives the outcome. Its success value is Boolean.TRUE in every case, since a plain
     * Completion carries no result.
     */
    private final ReturnValueCompletion flightCompletion;

    ContainerEndpointBase$4(ContainerEndpointBase outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion flightCompletion) {
        super(backup, backups);
        this.outer = outer;
        this.flightCompletion = flightCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The before advice runs ahead of the around advice, so it has acted before any body code
        // is reached.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ContainerEndpointBase$4$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ContainerEndpointBase$4$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ContainerEndpointBase$4 instance) {
        instance.flightCompletion.success(Boolean.TRUE);
    }

    static final void success_aroundBody2(ContainerEndpointBase$4 instance) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(instance,
                new ContainerEndpointBase$4$AjcClosure1(new Object[]{instance}));
    }

    /**
     * The ErrorCode is passed through unchanged, so whoever waits on flightCompletion sees the
     * original failure.
     */
    static final void fail_aroundBody4(ContainerEndpointBase$4 instance, ErrorCode errorCode) {
        instance.flightCompletion.fail(errorCode);
    }

    static final void fail_aroundBody6(ContainerEndpointBase$4 instance, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(instance,
                new ContainerEndpointBase$4$AjcClosure5(new Object[]{instance, errorCode}));
    }
}
