/*
 * Stands in as a Host for a node of a native container cluster, answering host messages from a
 * HostVO record without contacting any real machine. Spring injects the CloudBus by type into each
 * instance, even one built with new, before the constructor body runs. handleMessage then replies
 * on that bus.
 */
package org.fenlario.container;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.host.Host;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.PingHostMsg;
import org.fenlario.header.host.PingHostReply;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DummyNativeHost implements Host {

    protected static final CLogger logger = Utils.getLogger(DummyNativeHost.class);

    @Autowired
    private CloudBus bus;

    private HostVO self;

    public DummyNativeHost(HostVO vo) {
        this.self = vo;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message gets exactly one reply: pings get a PingHostReply, and anything else is
        // logged and gets a plain MessageReply.
        if (msg instanceof PingHostMsg) {
            bus.reply(msg, new PingHostReply());
        } else {
            logger.debug(String.format("Unhandled message[%s] for host[uuid:%s, name:%s]", msg.getClass(),
                    self.getUuid(), self.getName()));
            bus.reply(msg, new MessageReply());
        }
    }

    @Override
    public String getId() {
        return String.format("dummy-native-host-%s", self.getUuid());
    }
}
