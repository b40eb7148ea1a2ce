/*
 * Completion given to syncRepositoryAndImages; it relays that call's outcome to the enclosing
 * flow's trigger. Success moves the flow to its next step, and fail hands the error code to the
 * trigger. Each public method first runs a thread-context before advice. Then an AsyncBackupAspect
 * around advice gets a closure that calls success_aroundBody2 or fail_aroundBody6. Those run a
 * CompletionSingleCallAspect around advice whose closure finally reaches the body that touches the
 * trigger.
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

class ContainerEndpointBase$10$1 extends Completion {
    final ContainerEndpointBase$10 flow;
    /**
     * Step trigger of the running flow, and the only state that the outcome bodies use.
     */
    private final FlowTrigger trigger;

    ContainerEndpointBase$10$1(ContainerEndpointBase$10 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Runs the HasThreadContextAspect after advice as the last constructor step, once both
        // fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven: thread context, async backup and single-call guard wrap the body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ContainerEndpointBase$10$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ContainerEndpointBase$10$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body, reached through closure 1 after both around layers.
     */
    static final void success_aroundBody0(ContainerEndpointBase$10$1 self) {
        self.trigger.next();
    }

    static final void success_aroundBody2(ContainerEndpointBase$10$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new ContainerEndpointBase$10$1$AjcClosure1(new Object[]{self}));
    }

    /**
     * Innermost failure body: passes the error code unchanged to the trigger, which fails the
     * flow.
     */
    static final void fail_aroundBody4(ContainerEndpointBase$10$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(ContainerEndpointBase$10$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new ContainerEndpointBase$10$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
