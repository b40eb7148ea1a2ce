// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.db;

import java.util.List;
import javax.persistence.metamodel.SingularAttribute;

/**
 * A query on one entity: its rows, or one attribute of them with select().
 */
public class Q extends Conditions<Q> {
    private String selected;
    private Integer limit;

    private Q(Class<?> entity) {
        super(entity);
    }

    public static Q New(Class<?> entity) {
        return new Q(entity);
    }

    @Override
    Q self() {
        return this;
    }

    public Q select(SingularAttribute attr) {
        selected = "e." + attr.getName();
        return this;
    }

    public Q limit(int limit) {
        this.limit = limit;
        return this;
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> run(String select, Integer max) {
        return DatabaseFacade.instance.inTransaction(em -> {
            javax.persistence.Query query = bind(em.createQuery(String.format("select %s %s", select, from())));
            if (max != null) {
                query.setMaxResults(max);
            }
            return query.getResultList();
        });
    }

    public <T> List<T> list() {
        return run("e", limit);
    }

    public <T> List<T> listValues() {
        return run(selected, limit);
    }

    public <T> T find() {
        List<T> rows = run("e", 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> T findValue() {
        List<T> rows = run(selected, 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public boolean isExists() {
        return count() > 0;
    }

    public Long count() {
        return this.<Long>run("count(e)", null).get(0);
    }
}
