/*
 * Answers a SyncContainerManagementEndpointMsg once asynchronous work ends, sending the prepared
 * reply over the outer endpoint's bus. success() and fail() each call the SetThreadContextAspect
 * before advice, then pass a closure to the AsyncBackupAspect around advice. The next steps,
 * success_aroundBody2 and fail_aroundBody6, hand a second closure to the
 * CompletionSingleCallAspect advice, and only through that closure are success_aroundBody0 or
 * fail_aroundBody4 reached. Each of those bodies sends the reply once, and they differ only in
 * whether an error is set on it first.
 */
package org.fenlario.container;

import org.fenlario.container.message.SyncContainerManagementEndpointMsg;
import org.fenlario.container.message.SyncContainerManagementEndpointReply;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class ContainerEndpointBase$3 extends Completion {

    final ContainerEndpointBase outer;
    /**
     * Holds the request being answered; the reply field is the object both outcomes fill in and
     * send back for it.
     */
    private final SyncContainerManagementEndpointMsg msg;
    private final SyncContainerManagementEndpointReply reply;

    ContainerEndpointBase$3(ContainerEndpointBase outer, AsyncBackup backup, AsyncBackup[] backups, SyncContainerManagementEndpointMsg msg, SyncContainerManagementEndpointReply reply) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The before advice is called ahead of the around advice, so it has already acted when any
        // body code is reached.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ContainerEndpointBase$3$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ContainerEndpointBase$3$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(ContainerEndpointBase$3 instance) {
        instance.outer.bus.reply(instance.msg, instance.reply);
    }

    static final void success_aroundBody2(ContainerEndpointBase$3 instance) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(instance,
                new ContainerEndpointBase$3$AjcClosure1(new Object[]{instance}));
    }

    static final void fail_aroundBody4(ContainerEndpointBase$3 instance, ErrorCode errorCode) {
        // The error is set before bus.reply, so the message sent already carries it. On success
        // the reply goes out without an error.
        instance.reply.setError(errorCode);
        instance.outer.bus.reply(instance.msg, instance.reply);
    }

    static final void fail_aroundBody6(ContainerEndpointBase$3 instance, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(instance,
                new ContainerEndpointBase$3$AjcClosure5(new Object[]{instance, errorCode}));
    }

}
