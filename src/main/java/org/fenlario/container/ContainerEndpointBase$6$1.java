/*
 * Bridges the Completion passed to syncNodes back to the "sync-node" flow step. Success advances
 * the step's FlowTrigger with next(), and failure stops it with fail(errorCode). Each callback
 * first calls the SetThreadContextAspect before advice, then goes through the AsyncBackupAspect
 * and CompletionSingleCallAspect around advice by way of closures. success_aroundBody0 and
 * fail_aroundBody4 hold the real work.
 */
package org.fenlario.container;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ContainerEndpointBase$6$1 extends Completion {
    final ContainerEndpointBase$6 outer;
    /**
     * The flow step's trigger, which this completion advances or fails.
     */
    private final FlowTrigger trigger;

    ContainerEndpointBase$6$1(ContainerEndpointBase$6 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The before advice is called ahead of the around advice, so it has run before next() can
        // be reached.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ContainerEndpointBase$6$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ContainerEndpointBase$6$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ContainerEndpointBase$6$1 instance) {
        instance.trigger.next();
    }

    static final void success_aroundBody2(ContainerEndpointBase$6$1 instance) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(instance,
                new ContainerEndpointBase$6$1$AjcClosure1(new Object[]{instance}));
    }

    /**
     * The error code from syncNodes is passed to the trigger unchanged, so the flow fails with the
     * original cause.
     */
    static final void fail_aroundBody4(ContainerEndpointBase$6$1 instance, ErrorCode errorCode) {
        instance.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(ContainerEndpointBase$6$1 instance, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(instance,
                new ContainerEndpointBase$6$1$AjcClosure5(new Object[]{instance, errorCode}));
    }
}
