// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.host;

public interface HypervisorFactory {
    HostVO createHost(HostVO vo, AddHostMessage msg);

    Host getHost(HostVO vo);

    HypervisorType getHypervisorType();

    HostInventory getHostInventory(HostVO vo);

    HostInventory getHostInventory(String uuid);
}
