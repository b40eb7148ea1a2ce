// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.thread;

import java.util.function.Consumer;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;

public class SingleFlightTask {
    public interface AsyncFunction {
        void call(ReturnValueCompletion<Object> completion);
    }

    final AsyncBackup backup;
    String syncSignature;
    AsyncFunction function;
    Consumer<SingleFlightTaskResult> done;

    public SingleFlightTask(AsyncBackup backup) {
        this.backup = backup;
    }

    public SingleFlightTask setSyncSignature(String syncSignature) {
        this.syncSignature = syncSignature;
        return this;
    }

    public SingleFlightTask run(AsyncFunction function) {
        this.function = function;
        return this;
    }

    public SingleFlightTask done(Consumer<SingleFlightTaskResult> done) {
        this.done = done;
        return this;
    }
}
