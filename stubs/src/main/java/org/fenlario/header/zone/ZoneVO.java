// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.zone;

/**
 * Named by API parameters as the type of a zone uuid; the stand-in keeps no zones.
 */
public class ZoneVO {
}
