// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.zql;

public interface RestrictByExprExtensionPoint {
    /**
     * The JPQL condition for the restriction, or null when it is another extension's.
     */
    String restrictByExpr(ZQLExtensionContext context, ASTNode.RestrictExpr expr);
}
