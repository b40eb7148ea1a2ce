/*
 * Reply to a service delete that adds no fields to MessageReply.
 */
package org.fenlario.container.message;

import org.fenlario.header.message.MessageReply;

public class DeleteKubernetesServiceReply extends MessageReply {
}
