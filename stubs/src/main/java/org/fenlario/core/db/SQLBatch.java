// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.db;

/**
 * Runs the statements of scripts() in one transaction.
 */
public abstract class SQLBatch {
    protected abstract void scripts();

    protected SQL sql(Class<?> entity) {
        return SQL.New(entity);
    }

    public void execute() {
        DatabaseFacade.instance.inTransaction(em -> {
            scripts();
            return null;
        });
    }
}
