// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.image;

public enum ImageArchitecture {
    x86_64, aarch64, mips64el, loongarch64
}
