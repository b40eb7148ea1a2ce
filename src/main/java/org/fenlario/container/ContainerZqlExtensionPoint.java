/*
 * Hides container backup storage from backup storage queries. When a query targets
 * BackupStorageInventory, marshalZQLASTTree adds a marker restrict expression. restrictByExpr
 * later turns that marker into a condition that excludes backup storage whose type equals the
 * container backup storage type.
 */
package org.fenlario.container;

import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.zql.ASTNode;
import org.fenlario.header.zql.MarshalZQLASTTreeExtensionPoint;
import org.fenlario.header.zql.RestrictByExprExtensionPoint;
import org.fenlario.header.zql.ZQLExtensionContext;
import org.fenlario.zql.ZQLContext;
import org.fenlario.zql.ast.ZQLMetadata;

public class ContainerZqlExtensionPoint implements MarshalZQLASTTreeExtensionPoint, RestrictByExprExtensionPoint {
    /**
     * Sentinel entity and field names that tag the injected restrict expression; they only need to
     * match between the two methods.
     */
    protected final static String ENTITY_NAME = "__BACKUP_STORAGE_FILTER__";
    protected final static String ENTITY_FIELD = "__BACKUP_STORAGE_FILTER_FIELD__";

    @Override
    public void marshalZQLASTTree(ASTNode.Query node) {
        if (BackupStorageInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr expr = new ASTNode.RestrictExpr();
            expr.setEntity(ENTITY_NAME);
            expr.setField(ENTITY_FIELD);
            node.addRestrictExpr(expr);
        }
    }

    @Override
    public String restrictByExpr(ZQLExtensionContext context, ASTNode.RestrictExpr expr) {
        if ((ENTITY_NAME.equals(expr.getEntity()) && ENTITY_FIELD.equals(expr.getField()))) {
            ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
            return String.format("(%s.type != '%s')", src.simpleInventoryName(), ContainerConstant.CONTAINER_BACKUP_STORAGE_TYPE);
        }

        // Any expression other than the marker pair is left unhandled here by returning null.
        return null;
    }
}
