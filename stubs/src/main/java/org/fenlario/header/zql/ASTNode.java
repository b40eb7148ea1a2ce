// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.zql;

import java.util.ArrayList;
import java.util.List;

public class ASTNode {
    public static class Query extends ASTNode {
        private final List<RestrictExpr> restrictExprs = new ArrayList<>();

        public void addRestrictExpr(RestrictExpr expr) {
            restrictExprs.add(expr);
        }

        public List<RestrictExpr> getRestrictExprs() {
            return restrictExprs;
        }
    }

    /**
     * A restriction that no condition of the query states; an extension renders it.
     */
    public static class RestrictExpr extends ASTNode {
        private String entity;
        private String field;

        public String getEntity() {
            return entity;
        }

        public void setEntity(String entity) {
            this.entity = entity;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }
    }
}
