// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.asyncbatch;

import java.util.Collection;
import java.util.Iterator;

import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

/**
 * Runs a step on each item, one after another: the next item starts when the step calls done().
 */
public class While<T> {
    public interface Step<T> {
        void run(T item, WhileCompletion completion);
    }

    private final Collection<T> items;
    private Step<T> step;

    public While(Collection<T> items) {
        this.items = items;
    }

    public While<T> each(Step<T> step) {
        this.step = step;
        return this;
    }

    public void run(WhileDoneCompletion completion) {
        runNext(items.iterator(), new ErrorCodeList(), completion);
    }

    private void runNext(Iterator<T> it, ErrorCodeList errors, WhileDoneCompletion completion) {
        if (!it.hasNext()) {
            completion.done(errors);
            return;
        }
        step.run(it.next(), new WhileCompletion() {
            @Override
            public void done() {
                runNext(it, errors, completion);
            }

            @Override
            public void addError(ErrorCode error) {
                errors.getCauses().add(error);
            }
        });
    }
}
