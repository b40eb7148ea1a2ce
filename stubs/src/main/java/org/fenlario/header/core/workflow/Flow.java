// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core.workflow;

import java.util.Map;

public interface Flow {
    void run(FlowTrigger trigger, Map data);
}
