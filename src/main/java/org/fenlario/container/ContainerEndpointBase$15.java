/*
 * Completion with no error path that forwards done to a PaginateCompletion. done runs a
 * thread-context before advice, then an AsyncBackupAspect around advice whose closure calls
 * done_aroundBody2. That method wraps done_aroundBody0 in a CompletionSingleCallAspect around
 * advice, and done_aroundBody0 calls paginateCompletion.done. Unlike the other completions here,
 * the super constructor gets only a backup array and no single backup.
 */
package org.fenlario.container;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.PaginateCompletion;

class ContainerEndpointBase$15 extends NoErrorCompletion {
    final ContainerEndpointBase endpoint;
    /**
     * Pagination completion that this step reports to once it finishes.
     */
    private final PaginateCompletion paginateCompletion;

    ContainerEndpointBase$15(ContainerEndpointBase endpoint, AsyncBackup[] backups, PaginateCompletion paginateCompletion) {
        super(backups);
        this.endpoint = endpoint;
        this.paginateCompletion = paginateCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven: thread context, async backup and single-call guard wrap the body
    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new ContainerEndpointBase$15$AjcClosure3(new Object[]{this}));
    }

    static final void done_aroundBody0(ContainerEndpointBase$15 self) {
        // Only signals done; no result or error is passed on, because this completion has no
        // failure path.
        self.paginateCompletion.done();
    }

    static final void done_aroundBody2(ContainerEndpointBase$15 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self,
                new ContainerEndpointBase$15$AjcClosure1(new Object[]{self}));
    }
}
