// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.cluster;

public enum ClusterState {
    Enabled, Disabled
}
