// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.db;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.persistence.Query;
import javax.persistence.metamodel.SingularAttribute;

/**
 * The where clause of Q and SQL, built from the metamodel attributes' names, values as parameters.
 */
abstract class Conditions<S extends Conditions<S>> {
    final Class<?> entity;
    private final List<String> terms = new ArrayList<>();
    private final Map<String, Object> params = new HashMap<>();

    Conditions(Class<?> entity) {
        this.entity = entity;
    }

    abstract S self();

    String param(Object value) {
        String name = "p" + params.size();
        params.put(name, value);
        return ":" + name;
    }

    private S term(SingularAttribute attr, String op, Object value) {
        terms.add(String.format(op, "e." + attr.getName(), param(value)));
        return self();
    }

    public S eq(SingularAttribute attr, Object value) {
        return term(attr, "%s = %s", value);
    }

    public S notEq(SingularAttribute attr, Object value) {
        return term(attr, "%s <> %s", value);
    }

    public S in(SingularAttribute attr, Collection<?> values) {
        return term(attr, "%s in (%s)", values);
    }

    public S notIn(SingularAttribute attr, Collection<?> values) {
        return term(attr, "%s not in (%s)", values);
    }

    public S isNull(SingularAttribute attr) {
        terms.add(String.format("e.%s is null", attr.getName()));
        return self();
    }

    String from() {
        return String.format("from %s e%s", entity.getSimpleName(), terms.isEmpty() ? "" : " where " + String.join(" and ", terms));
    }

    <Q extends Query> Q bind(Q query) {
        params.forEach(query::setParameter);
        return query;
    }
}
