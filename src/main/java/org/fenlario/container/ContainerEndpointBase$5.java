/*
 * A no-rollback "sync-cluster" flow step that lists the endpoint's clusters through the
 * NativeProvider. If any are found, it saves them for the given zone and advances; otherwise it
 * fails the flow.
 */
package org.fenlario.container;

import java.util.List;
import java.util.Map;

import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class ContainerEndpointBase$5 extends NoRollbackFlow {
    String __name__ = "sync-cluster";

    final ContainerEndpointBase outer;
    private final NativeProvider provider;
    private final String zoneUuid;

    ContainerEndpointBase$5(ContainerEndpointBase outer, NativeProvider provider, String zoneUuid) {
        super();
        this.outer = outer;
        this.provider = provider;
        this.zoneUuid = zoneUuid;
    }

    public void run(final FlowTrigger trigger, Map data) {
        List<KubernetesClusterInventory> clusters = provider.listClusters(outer.self);
        // On an empty list nothing is saved and next() is not called. The return keeps the step
        // from both failing and advancing.
        if (clusters.isEmpty()) {
            trigger.fail(Platform.operr("No cluster found for endpoint[%s]", outer.self.getUuid()));
            return;
        }
        outer.saveAsNativeClusters(clusters, zoneUuid);
        trigger.next();
    }
}
