/*
 * Reply to a deployment delete that can carry a list of native host UUIDs; the list is stored by
 * reference and may be null.
 */
package org.fenlario.container.message;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class DeleteDeploymentReply extends MessageReply {
    public List<String> getNativeHostUuids() {
        return nativeHostUuids;
    }

    public void setNativeHostUuids(List<String> nativeHostUuids) {
        this.nativeHostUuids = nativeHostUuids;
    }

    private List<String> nativeHostUuids;
}
