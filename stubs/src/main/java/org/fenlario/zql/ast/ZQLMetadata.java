// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.zql.ast;

public class ZQLMetadata {
    public static class InventoryMetadata {
        private final Class<?> inventoryClass;

        InventoryMetadata(Class<?> inventoryClass) {
            this.inventoryClass = inventoryClass;
        }

        /**
         * The alias that a query gives the rows of this inventory.
         */
        public String simpleInventoryName() {
            return inventoryClass.getSimpleName();
        }
    }

    public static InventoryMetadata getInventoryMetadataByName(String inventoryClassName) {
        try {
            return new InventoryMetadata(Class.forName(inventoryClassName));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
