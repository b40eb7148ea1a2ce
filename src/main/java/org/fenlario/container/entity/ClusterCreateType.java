/*
 * Two-value enum, Inner or Outer, recording how a cluster was created.
 */
package org.fenlario.container.entity;

public enum ClusterCreateType {
    Inner,
    Outer;
}
