// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

/**
 * Handed to each step of a While: done() moves on, addError() records a failure of the step.
 */
public interface WhileCompletion extends AsyncBackup {
    void done();

    void addError(ErrorCode error);
}
