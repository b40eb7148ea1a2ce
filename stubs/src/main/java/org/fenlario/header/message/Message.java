// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.message;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;

public abstract class Message implements AsyncBackup {
    private String id = Platform.getUuid();
    private String serviceId;

    public static String uuid() {
        return Platform.getUuid();
    }

    public String getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
