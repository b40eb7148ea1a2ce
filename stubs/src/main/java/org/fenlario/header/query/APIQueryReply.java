// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.query;

import org.fenlario.header.message.APIReply;

public class APIQueryReply extends APIReply {
}
