/*
 * Completion that answers an APISyncContainerManagementEndpointEvent by publishing it on the
 * endpoint's bus. On success the event is published as it is. On fail the error code is set on the
 * event first, so the same event object carries either outcome. Each public method runs a
 * thread-context before advice, then an AsyncBackupAspect around advice. That advice's closure
 * reaches success_aroundBody2 or fail_aroundBody6, which wrap the publishing body in a
 * CompletionSingleCallAspect around advice.
 */
package org.fenlario.container;

import org.fenlario.container.message.APISyncContainerManagementEndpointEvent;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class ContainerEndpointBase$13 extends Completion {
    final ContainerEndpointBase endpoint;
    /**
     * Reply event; fail changes it by setting the error before it is published.
     */
    private final APISyncContainerManagementEndpointEvent event;

    ContainerEndpointBase$13(ContainerEndpointBase endpoint, AsyncBackup backup, AsyncBackup[] backups, APISyncContainerManagementEndpointEvent event) {
        super(backup, backups);
        this.endpoint = endpoint;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven: thread context, async backup and single-call guard wrap the body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ContainerEndpointBase$13$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ContainerEndpointBase$13$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ContainerEndpointBase$13 self) {
        // Publishes the event without setting an error on it here.
        self.endpoint.bus.publish(self.event);
    }

    static final void success_aroundBody2(ContainerEndpointBase$13 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new ContainerEndpointBase$13$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(ContainerEndpointBase$13 self, ErrorCode errorCode) {
        // The error must be set before publishing, because subscribers only see the event in the
        // state it has when published.
        self.event.setError(errorCode);
        self.endpoint.bus.publish(self.event);
    }

    static final void fail_aroundBody6(ContainerEndpointBase$13 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new ContainerEndpointBase$13$AjcClosure5(new Object[]{self, errorCode}));
    }
}
