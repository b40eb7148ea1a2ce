// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.storage.backup;

public class BackupStorageType {
    private final String typeName;
    private int order;

    public BackupStorageType(String typeName) {
        this.typeName = typeName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
