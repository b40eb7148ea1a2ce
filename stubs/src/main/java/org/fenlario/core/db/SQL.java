// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.persistence.metamodel.SingularAttribute;

import org.fenlario.core.Platform;
import org.fenlario.header.core.PaginateCompletion;

/**
 * Updates and deletes on one entity, or a JPQL statement as it is given.
 */
public class SQL extends Conditions<SQL> {
    public interface PageHandler<T> {
        void handle(List<T> page, PaginateCompletion completion);
    }

    private final String jpql;
    private final Class<?> returnType;
    private final Map<String, Object> namedParams = new HashMap<>();
    private final List<String> sets = new ArrayList<>();
    private Integer limit;

    private SQL(Class<?> entity, String jpql, Class<?> returnType) {
        super(entity);
        this.jpql = jpql;
        this.returnType = returnType;
    }

    public static SQL New(Class<?> entity) {
        return new SQL(entity, null, null);
    }

    public static SQL New(String jpql) {
        return new SQL(null, jpql, null);
    }

    public static SQL New(String jpql, Class<?> returnType) {
        return new SQL(null, jpql, returnType);
    }

    @Override
    SQL self() {
        return this;
    }

    public SQL param(String name, Object value) {
        namedParams.put(name, value);
        return this;
    }

    public SQL set(SingularAttribute attr, Object value) {
        sets.add(String.format("e.%s = %s", attr.getName(), param(value)));
        return this;
    }

    public SQL limit(int limit) {
        this.limit = limit;
        return this;
    }

    public int execute() {
        return DatabaseFacade.instance.inTransaction(em -> {
            javax.persistence.Query query = em.createQuery(jpql);
            namedParams.forEach(query::setParameter);
            return query.executeUpdate();
        });
    }

    public int update() {
        return DatabaseFacade.instance.inTransaction(em ->
                bind(em.createQuery(String.format("update %s e set %s%s", entity.getSimpleName(), String.join(", ", sets),
                        from().replaceFirst("^from \\S+ e", "")))).executeUpdate());
    }

    /**
     * Removes the matching rows one by one, so the tables of joined entities go with them.
     */
    public int hardDelete() {
        return DatabaseFacade.instance.inTransaction(em -> {
            List<?> rows = bind(em.createQuery("select e " + from())).getResultList();
            rows.forEach(em::remove);
            return rows.size();
        });
    }

    /**
     * Hands the rows to the handler a page at a time; the handler asks for the next page with
     * done(). A page that fails to load or to be handled fails the walk.
     */
    public <T> void paginate(long total, PageHandler<T> handler, PaginateCompletion completion) {
        nextPage(0, total, handler, completion);
    }

    @SuppressWarnings("unchecked")
    private <T> void nextPage(int offset, long total, PageHandler<T> handler, PaginateCompletion completion) {
        if (offset >= total) {
            completion.success();
            return;
        }
        int size = limit == null ? (int) total : limit;
        try {
            List<T> page = DatabaseFacade.instance.inTransaction(em -> {
                javax.persistence.Query query = em.createQuery(jpql, returnType);
                namedParams.forEach(query::setParameter);
                return (List<T>) query.setFirstResult(offset).setMaxResults(size).getResultList();
            });
            handler.handle(page, new PaginateCompletion(completion) {
                @Override
                public void done() {
                    nextPage(offset + size, total, handler, completion);
                }
            });
        } catch (RuntimeException e) {
            completion.fail(Platform.operr("%s", e.getMessage()));
        }
    }
}
