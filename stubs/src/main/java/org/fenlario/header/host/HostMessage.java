// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.host;

/**
 * A message for one host; the host service hands it to that host.
 */
public interface HostMessage {
    String getHostUuid();
}
