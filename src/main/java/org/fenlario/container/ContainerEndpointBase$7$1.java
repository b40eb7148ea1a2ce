/*
 * This is the completion that the sync-pod flow step hands to syncPods, and it relays the outcome
 * to that step's flow trigger. success and fail each first run a before advice from
 * SetThreadContextAspect. Each then nests two around advices. AsyncBackupAspect's advice proceeds
 * through a closure into success_aroundBody2 or fail_aroundBody6. That helper applies
 * CompletionSingleCallAspect's advice over a second closure that reaches the innermost body. On
 * failure, that body is fail_aroundBody4, which calls trigger.fail with the error code;
 * success_aroundBody0 calls trigger.next.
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

class ContainerEndpointBase$7$1 extends Completion {

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ContainerEndpointBase$7$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ContainerEndpointBase$7$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    final ContainerEndpointBase$7 flow;
    /**
     * This is the trigger whose next or fail is called at the end of the advice chain; the
     * sync-pod step passes its own flow trigger here.
     */
    private final FlowTrigger trigger;

    ContainerEndpointBase$7$1(ContainerEndpointBase$7 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
        // HasThreadContextAspect's after advice runs last, after the superclass constructor and
        // both field assignments have finished.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(ContainerEndpointBase$7$1 completion) {
        completion.trigger.next();
    }

    static final void success_aroundBody2(ContainerEndpointBase$7$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new ContainerEndpointBase$7$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(ContainerEndpointBase$7$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(ContainerEndpointBase$7$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new ContainerEndpointBase$7$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
