// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.utils;

import java.util.Collection;
import java.util.function.Consumer;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /**
     * Runs the consumer on each item; an item whose consumer throws is logged and the rest go on.
     */
    public static <T> void safeForEach(Collection<T> items, Consumer<T> consumer) {
        for (T item : items) {
            try {
                consumer.accept(item);
            } catch (RuntimeException e) {
                Utils.getLogger(CollectionUtils.class).warn(String.format("unhandled exception for %s", item), e);
            }
        }
    }
}
