// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core;

public class CoreGlobalProperty {
    /**
     * True only in the platform's own unit tests; the stand-in runs as a real management node.
     */
    public static boolean UNIT_TEST_ON = false;
}
