// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.workflow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;

/**
 * Runs its flows in order; the first flow that fails, or throws, ends the chain with that error.
 */
class SimpleFlowChain implements FlowChain, FlowTrigger {
    private final List<Flow> flows = new ArrayList<>();
    private final Map data = new HashMap();
    private String name;
    private FlowErrorHandler errorHandler;
    private FlowDoneHandler doneHandler;
    private int position;
    private boolean finished;

    @Override
    public FlowChain setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public FlowChain then(Flow flow) {
        flows.add(flow);
        return this;
    }

    @Override
    public FlowChain error(FlowErrorHandler handler) {
        errorHandler = handler;
        return this;
    }

    @Override
    public FlowChain done(FlowDoneHandler handler) {
        doneHandler = handler;
        return this;
    }

    @Override
    public void start() {
        next();
    }

    @Override
    public void next() {
        if (finished) {
            return;
        }
        if (position == flows.size()) {
            finished = true;
            if (doneHandler != null) {
                doneHandler.handle(data);
            }
            return;
        }
        Flow flow = flows.get(position++);
        try {
            flow.run(this, data);
        } catch (OperationFailureException e) {
            fail(e.getErrorCode());
        } catch (RuntimeException e) {
            fail(Platform.operr("%s", e.getMessage()));
        }
    }

    @Override
    public void fail(ErrorCode errorCode) {
        if (finished) {
            return;
        }
        finished = true;
        if (errorHandler != null) {
            errorHandler.handle(errorCode, data);
        }
    }
}
