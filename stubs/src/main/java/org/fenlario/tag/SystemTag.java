// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.tag;

/**
 * A tag format such as "iommuState::{iommuState}" on resources of one type.
 */
public class SystemTag {
    private final String format;
    private final Class<?> resourceClass;

    public SystemTag(String format, Class<?> resourceClass) {
        this.format = format;
        this.resourceClass = resourceClass;
    }

    public SystemTagCreator newSystemTagCreator(String resourceUuid) {
        return new SystemTagCreator(format, resourceUuid, resourceClass.getSimpleName());
    }
}
