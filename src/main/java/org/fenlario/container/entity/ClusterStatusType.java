/*
 * Cluster lifecycle states: create, delete, resize and their failures.
 */
package org.fenlario.container.entity;

public enum ClusterStatusType {
    Creating,
    CreateFailed,
    Deleting,
    DeleteFailed,
    Deleted,
    Running,
    Expanding,
    Shrinking
}
