// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core;

public abstract class NoErrorCompletion implements AsyncBackup {
    public NoErrorCompletion(AsyncBackup... backups) {
    }

    public abstract void done();
}
