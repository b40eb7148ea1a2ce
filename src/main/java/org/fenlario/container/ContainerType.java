/*
 * Lists the container kinds as two constants, Zaku and Unknown.
 */
package org.fenlario.container;

public enum ContainerType {
    Zaku,
    Unknown
}
