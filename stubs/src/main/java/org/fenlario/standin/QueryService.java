// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.zql.ASTNode;
import org.fenlario.header.zql.MarshalZQLASTTreeExtensionPoint;
import org.fenlario.header.zql.RestrictByExprExtensionPoint;
import org.fenlario.header.zql.ZQLExtensionContext;
import org.fenlario.zql.ZQLContext;
import org.fenlario.zql.ast.ZQLMetadata;

/**
 * The platform's query service: an @AutoQuery message gets the rows of its inventory's VO, narrowed
 * by the restrictions the ZQL extensions add and render, as inventories.
 */
public class QueryService extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRegistry;

    @Override
    public void handleMessage(Message msg) {
        AutoQuery autoQuery = msg.getClass().getAnnotation(AutoQuery.class);
        Class<?> inventoryClass = autoQuery.inventoryClass();
        Inventory inventory = inventoryClass.getAnnotation(Inventory.class);
        ZQLContext.setQueryTargetInventoryName(inventoryClass.getName());
        try {
            ASTNode.Query query = new ASTNode.Query();
            pluginRegistry.getExtensionList(MarshalZQLASTTreeExtensionPoint.class).forEach(ext -> ext.marshalZQLASTTree(query));
            ZQLExtensionContext context = inventoryClass::getName;
            List<String> restrictions = new ArrayList<>();
            for (ASTNode.RestrictExpr expr : query.getRestrictExprs()) {
                for (RestrictByExprExtensionPoint ext : pluginRegistry.getExtensionList(RestrictByExprExtensionPoint.class)) {
                    String restriction = ext.restrictByExpr(context, expr);
                    if (restriction != null) {
                        restrictions.add(restriction);
                    }
                }
            }
            String alias = ZQLMetadata.getInventoryMetadataByName(inventoryClass.getName()).simpleInventoryName();
            String jpql = String.format("select %s from %s %s%s", alias, inventory.mappingVOClass().getSimpleName(), alias,
                    restrictions.isEmpty() ? "" : " where " + String.join(" and ", restrictions));
            Object inventories = dbf.inTransaction(em -> {
                try {
                    return inventoryClass.getMethod(inventory.collectionValueOfMethod(), Collection.class)
                            .invoke(null, em.createQuery(jpql).getResultList());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            APIQueryReply reply = (APIQueryReply) autoQuery.replyClass().getConstructor().newInstance();
            reply.getClass().getMethod("setInventories", List.class).invoke(reply, inventories);
            bus.reply(msg, reply);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            ZQLContext.setQueryTargetInventoryName(null);
        }
    }

    @Override
    public String getId() {
        return "query";
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
