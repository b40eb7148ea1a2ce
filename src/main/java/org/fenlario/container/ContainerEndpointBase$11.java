/*
 * Flow error handler that passes a failed flow's error code on to a caller's Completion. handle
 * first runs a thread-context before advice. Then an AsyncBackupAspect around advice receives a
 * closure that reaches handle_aroundBody0, which calls completion.fail. The flow data map is
 * carried through these layers but never read.
 */
package org.fenlario.container;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class ContainerEndpointBase$11 extends FlowErrorHandler {
    final ContainerEndpointBase endpoint;
    /**
     * Caller's completion, which learns of the flow's failure only through fail.
     */
    private final Completion completion;

    ContainerEndpointBase$11(ContainerEndpointBase endpoint, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.endpoint = endpoint;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new ContainerEndpointBase$11$AjcClosure1(new Object[]{this, errCode, data}));
    }

    /**
     * Ignores data, so only the error code reaches the caller and any partial results stored in
     * the map are lost.
     */
    static final void handle_aroundBody0(ContainerEndpointBase$11 self, ErrorCode errCode, Map data) {
        self.completion.fail(errCode);
    }
}
