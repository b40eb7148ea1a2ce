// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.thread;

import java.util.concurrent.TimeUnit;

public interface PeriodicTask extends Runnable {
    TimeUnit getTimeUnit();

    long getInterval();

    String getName();
}
