/*
 * Wraps a NoErrorCompletion as a WhileDoneCompletion. done(ErrorCodeList) goes straight to the
 * AsyncBackupAspect around advice, and its body, done_aroundBody0, calls done() on the wrapped
 * completion.
 */
package org.fenlario.container;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class ContainerEndpointBase$17 extends WhileDoneCompletion {

    final ContainerEndpointBase outer;
    private final NoErrorCompletion completion;

    ContainerEndpointBase$17(ContainerEndpointBase outer, AsyncBackup backup, AsyncBackup[] backups, NoErrorCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new ContainerEndpointBase$17$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    /**
     * The error list is not read, so the wrapped completion's done() runs the same way whether or
     * not errors were collected.
     */
    static final void done_aroundBody0(ContainerEndpointBase$17 instance, ErrorCodeList errorCodeList) {
        instance.completion.done();
    }

}
