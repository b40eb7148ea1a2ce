/*
 * The "sync-node" flow step hands the outer endpoint's syncNodes a ContainerEndpointBase$6$1
 * completion, which then advances or fails the flow.
 */
package org.fenlario.container;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ContainerEndpointBase$6 extends NoRollbackFlow {
    String __name__ = "sync-node";

    final ContainerEndpointBase outer;

    ContainerEndpointBase$6(ContainerEndpointBase outer) {
        super();
        this.outer = outer;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // run itself neither advances nor fails the trigger; that happens when syncNodes calls the
        // completion.
        outer.syncNodes(new ContainerEndpointBase$6$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
