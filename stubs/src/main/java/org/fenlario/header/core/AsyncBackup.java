// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core;

/**
 * Something that must still be answered when the work done on its behalf breaks off.
 */
public interface AsyncBackup {
}
