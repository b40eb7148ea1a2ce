// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.standin;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostMessage;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HypervisorFactory;
import org.fenlario.header.message.Message;

/**
 * The platform's host service: a host message goes to the host that the factory of its hypervisor
 * type makes.
 */
public class HostService extends AbstractService {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRegistry;

    @Override
    public void handleMessage(Message msg) {
        String hostUuid = ((HostMessage) msg).getHostUuid();
        HostVO vo = dbf.findByUuid(hostUuid, HostVO.class);
        if (vo == null) {
            throw new OperationFailureException(Platform.operr("Cannot find HostVO[uuid:%s]", hostUuid));
        }
        HypervisorFactory factory = pluginRegistry.getExtensionList(HypervisorFactory.class).stream()
                .filter(f -> f.getHypervisorType().toString().equals(vo.getHypervisorType())).findFirst()
                .orElseThrow(() -> new OperationFailureException(Platform.operr("no hypervisor factory for type[%s]", vo.getHypervisorType())));
        factory.getHost(vo).handleMessage(msg);
    }

    @Override
    public String getId() {
        return "host";
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
