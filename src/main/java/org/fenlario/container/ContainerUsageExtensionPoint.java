/*
 * Plugin contract through which an implementation reports a list of container usage entries.
 */
package org.fenlario.container;

import java.util.List;

public interface ContainerUsageExtensionPoint {
    List<ContainerUsage> reportUsage();
}
