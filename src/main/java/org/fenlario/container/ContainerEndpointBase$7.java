/*
 * A flow step named sync-pod that delegates to the endpoint's syncPods and returns at once. The
 * step stays pending until the completion built here calls next or fail on the trigger.
 */
package org.fenlario.container;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ContainerEndpointBase$7 extends NoRollbackFlow {

    String __name__ = "sync-pod";
    final ContainerEndpointBase endpoint;

    ContainerEndpointBase$7(ContainerEndpointBase endpoint) {
        super();
        this.endpoint = endpoint;
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        // flowTrigger serves both as the completion's async backup and as the trigger it resumes;
        // the data map is not used.
        endpoint.syncPods(new ContainerEndpointBase$7$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
