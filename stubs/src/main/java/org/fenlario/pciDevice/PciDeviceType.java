// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice;

public enum PciDeviceType {
    GPU_Video_Controller, GPU_3D_Controller, Generic
}
