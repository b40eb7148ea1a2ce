/*
 * Turns the ErrorCodeList passed to done into a single outcome on a caller's Completion. done runs
 * only the AsyncBackupAspect around advice, with no thread-context before advice. That advice's
 * closure calls done_aroundBody0, which picks success or fail from the list's causes.
 */
package org.fenlario.container;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class ContainerEndpointBase$14 extends WhileDoneCompletion {
    final ContainerEndpointBase endpoint;
    private final Completion completion;

    ContainerEndpointBase$14(ContainerEndpointBase endpoint, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.endpoint = endpoint;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new ContainerEndpointBase$14$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(ContainerEndpointBase$14 self, ErrorCodeList errorCodeList) {
        // An empty cause list counts as success. For example, zero causes leads to one success
        // call, while two causes lead to one fail call carrying both.
        if (errorCodeList.getCauses().isEmpty()) {
            self.completion.success();
        } else {
            // The whole list is passed as the error code, so the caller sees every cause in one
            // value.
            self.completion.fail(errorCodeList);
        }
    }
}
