package org.fenlario.container;

/**
 * Kubernetes Pod Phase values.
 * Represents the phase of a Pod, which is a high-level summary of where the Pod is in its lifecycle.
 */
public enum PodPhase {
    /**
     * The pod has been accepted by the Kubernetes cluster, but one or more containers have not been set up and made
     * ready to run.
     */
    PENDING,

    /**
     * The pod has been bound to a node, and all of the containers have been created.
     * At least one container is still running, or is in the process of starting or restarting.
     */
    RUNNING,

    /**
     * All containers in the pod have terminated in success, and will not be restarted.
     */
    SUCCEEDED,

    /**
     * All containers in the pod have terminated, and at least one container has terminated in failure.
     */
    FAILED,

    /**
     * For some reason the state of the pod could not be obtained, typically due to an error in communicating
     * with the host of the pod.
     */
    UNKNOWN;

    /**
     * Convert a string to PodPhase enum.
     */
    public static PodPhase fromString(String phase) {
        // Case is ignored, so "Running" maps to RUNNING. Any unlisted phase maps to UNKNOWN. A
        // null phase throws NullPointerException, which is not caught here.
        try {
            return PodPhase.valueOf(phase.toUpperCase());
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
