// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.core.workflow;

public interface FlowChain {
    FlowChain setName(String name);

    FlowChain then(Flow flow);

    FlowChain error(FlowErrorHandler handler);

    FlowChain done(FlowDoneHandler handler);

    void start();
}
