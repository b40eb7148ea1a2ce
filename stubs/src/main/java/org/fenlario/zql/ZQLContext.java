// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.zql;

/**
 * The inventory class name that the query running on this thread asks for.
 */
public class ZQLContext {
    private static final ThreadLocal<String> queryTargetInventoryName = new ThreadLocal<>();

    public static String getQueryTargetInventoryName() {
        return queryTargetInventoryName.get();
    }

    public static void setQueryTargetInventoryName(String name) {
        queryTargetInventoryName.set(name);
    }
}
