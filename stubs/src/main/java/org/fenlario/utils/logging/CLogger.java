// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.utils.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through java.util.logging, which writes to standard error.
 */
public class CLogger {
    private final Logger logger;

    public CLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public boolean isTraceEnabled() {
        return logger.isLoggable(Level.FINEST);
    }

    public void trace(String msg) {
        logger.finest(msg);
    }

    public void debug(String msg) {
        logger.fine(msg);
    }

    public void info(String msg) {
        logger.info(msg);
    }

    public void warn(String msg) {
        logger.warning(msg);
    }

    public void warn(String msg, Throwable t) {
        logger.log(Level.WARNING, msg, t);
    }

    public void error(String msg) {
        logger.severe(msg);
    }

    public void error(String msg, Throwable t) {
        logger.log(Level.SEVERE, msg, t);
    }
}
