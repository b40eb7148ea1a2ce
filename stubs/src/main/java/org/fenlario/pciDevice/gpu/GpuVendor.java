// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.pciDevice.gpu;

public enum GpuVendor {
    NVIDIA("NVIDIA"),
    HAIGUANG("Haiguang"),
    HUAWEI("Huawei");

    private final String vendorName;

    GpuVendor(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorName() {
        return vendorName;
    }
}
