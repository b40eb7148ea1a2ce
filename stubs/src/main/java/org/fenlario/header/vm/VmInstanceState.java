// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.vm;

public enum VmInstanceState {
    Created, Starting, Running, Stopping, Stopped, Unknown
}
