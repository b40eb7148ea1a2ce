// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.thread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

import org.fenlario.core.Platform;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ThreadFacade {
    private static final CLogger logger = Utils.getLogger(ThreadFacade.class);

    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);
    private final Map<String, List<Consumer<SingleFlightTaskResult>>> flights = new HashMap<>();

    /**
     * Runs the task after each interval, read anew before every wait, until the future is cancelled.
     */
    public Future<Void> submitPeriodicTask(PeriodicTask task) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        scheduleNext(task, future);
        return future;
    }

    private void scheduleNext(PeriodicTask task, CompletableFuture<Void> future) {
        scheduler.schedule(() -> {
            if (future.isDone()) {
                return;
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                logger.warn(String.format("periodic task[%s] failed", task.getName()), e);
            }
            scheduleNext(task, future);
        }, task.getInterval(), task.getTimeUnit());
    }

    /**
     * A task whose signature is already running does not run again: it gets that run's result.
     */
    public void singleFlightSubmit(SingleFlightTask task) {
        synchronized (flights) {
            List<Consumer<SingleFlightTaskResult>> waiting = flights.get(task.syncSignature);
            if (waiting != null) {
                waiting.add(task.done);
                return;
            }
            waiting = new ArrayList<>();
            waiting.add(task.done);
            flights.put(task.syncSignature, waiting);
        }
        try {
            task.function.call(new ReturnValueCompletion<Object>(task.backup) {
                @Override
                public void success(Object returnValue) {
                    finish(task.syncSignature, new SingleFlightTaskResult(returnValue, null));
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    finish(task.syncSignature, new SingleFlightTaskResult(null, errorCode));
                }
            });
        } catch (OperationFailureException e) {
            finish(task.syncSignature, new SingleFlightTaskResult(null, e.getErrorCode()));
        } catch (RuntimeException e) {
            finish(task.syncSignature, new SingleFlightTaskResult(null, Platform.operr("%s", e.getMessage())));
        }
    }

    private void finish(String signature, SingleFlightTaskResult result) {
        List<Consumer<SingleFlightTaskResult>> waiting;
        synchronized (flights) {
            waiting = flights.remove(signature);
        }
        if (waiting != null) {
            waiting.forEach(done -> done.accept(result));
        }
    }

    public void stop() {
        scheduler.shutdownNow();
    }
}
