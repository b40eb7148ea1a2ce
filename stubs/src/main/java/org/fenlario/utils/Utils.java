// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.utils;

import org.fenlario.utils.logging.CLogger;

public class Utils {
    public static CLogger getLogger(Class<?> clz) {
        return new CLogger(clz.getName());
    }
}
