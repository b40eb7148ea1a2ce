/*
 * Flow step with no rollback. It calls the endpoint's syncRepositoryAndImages for the stored zone
 * UUID, and the completion it passes in decides whether the flow continues or fails.
 */
package org.fenlario.container;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ContainerEndpointBase$10 extends NoRollbackFlow {
    final ContainerEndpointBase endpoint;
    private final String zoneUuid;
    String __name__ = "sync-repository-and-images";

    ContainerEndpointBase$10(ContainerEndpointBase endpoint, String zoneUuid) {
        this.endpoint = endpoint;
        this.zoneUuid = zoneUuid;
    }

    public void run(FlowTrigger flowTrigger, Map data) {
        // The trigger goes to the completion twice: once as its backup, next to an empty backup
        // array, and once as the target it reports to.
        this.endpoint.syncRepositoryAndImages(this.zoneUuid, new ContainerEndpointBase$10$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
