// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.workflow;

import org.fenlario.header.core.workflow.FlowChain;

public class FlowChainBuilder {
    public static FlowChain newSimpleFlowChain() {
        return new SimpleFlowChain();
    }
}
