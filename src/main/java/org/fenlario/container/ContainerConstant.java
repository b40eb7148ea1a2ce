/*
 * String constants naming the native hypervisor type, the container backup storage type and a
 * container resource sync task.
 */
package org.fenlario.container;

public class ContainerConstant {
    public static final String NATIVE_HYPERVISOR_TYPE = "Native";
    public static final String CONTAINER_BACKUP_STORAGE_TYPE = "Container";
    public static final String SYNC_CONTAINER_RESOURCE_TASK = "sync.container.resource.task";
}
