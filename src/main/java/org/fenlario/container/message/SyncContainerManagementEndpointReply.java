/*
 * Reply for an endpoint sync that adds no fields to MessageReply.
 */
package org.fenlario.container.message;

import org.fenlario.header.message.MessageReply;

public class SyncContainerManagementEndpointReply extends MessageReply {
}
