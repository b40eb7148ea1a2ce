/*
 * Flow done handler that reports a finished flow to a caller's Completion by calling success.
 * handle first runs a thread-context before advice. Then an AsyncBackupAspect around advice
 * receives a closure that calls handle_aroundBody0. The flow data map is carried along but not
 * read.
 */
package org.fenlario.container;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ContainerEndpointBase$12 extends FlowDoneHandler {
    final ContainerEndpointBase endpoint;
    private final Completion completion;

    ContainerEndpointBase$12(ContainerEndpointBase endpoint, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.endpoint = endpoint;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new ContainerEndpointBase$12$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * success takes no result, so whatever the flow left in data is dropped here.
     */
    static final void handle_aroundBody0(ContainerEndpointBase$12 self, Map data) {
        self.completion.success();
    }
}
