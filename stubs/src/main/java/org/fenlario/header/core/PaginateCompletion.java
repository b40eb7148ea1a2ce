// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core;

import org.fenlario.header.errorcode.ErrorCode;

/**
 * Ends a paginated walk (success or fail); a page handler calls done() to get the next page.
 */
public class PaginateCompletion implements AsyncBackup {
    public PaginateCompletion(AsyncBackup one, AsyncBackup... others) {
    }

    public void success() {
    }

    public void fail(ErrorCode errorCode) {
    }

    public void done() {
    }
}
