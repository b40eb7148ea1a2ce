// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.core.db;

import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.hibernate.cfg.Configuration;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.fenlario.core.Platform;

/**
 * Hibernate on an in-memory H2 database whose tables are made from every @Entity of org.fenlario,
 * with the platform's foreign key from PCI devices to their host.
 */
public class DatabaseFacade {
    static DatabaseFacade instance;

    private static final ThreadLocal<EntityManager> current = new ThreadLocal<>();
    private EntityManagerFactory factory;

    public void init() throws ClassNotFoundException {
        Properties props = new Properties();
        props.put("hibernate.connection.driver_class", "org.h2.Driver");
        props.put("hibernate.connection.url", String.format("jdbc:h2:mem:%s;DB_CLOSE_DELAY=-1", Platform.getUuid()));
        props.put("hibernate.connection.pool_size", "10");
        props.put("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
        props.put("hibernate.hbm2ddl.auto", "create");
        Configuration cfg = new Configuration().addProperties(props);
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
        for (BeanDefinition bd : scanner.findCandidateComponents("org.fenlario")) {
            cfg.addAnnotatedClass(Class.forName(bd.getBeanClassName()));
        }
        factory = cfg.buildSessionFactory();
        instance = this;
        // As in the platform's schema, a host's PCI device rows go with the host row.
        inTransaction(em -> em.createNativeQuery("alter table PciDeviceVO add foreign key (hostUuid) "
                + "references HostVO (uuid) on delete cascade").executeUpdate());
    }

    public void destroy() {
        factory.close();
    }

    /**
     * Runs the function in a transaction; one already open on this thread is joined.
     */
    public <T> T inTransaction(Function<EntityManager, T> function) {
        if (current.get() != null) {
            return function.apply(current.get());
        }
        EntityManager em = factory.createEntityManager();
        current.set(em);
        try {
            em.getTransaction().begin();
            T result = function.apply(em);
            em.getTransaction().commit();
            return result;
        } finally {
            if (em.getTransaction().isActive()) {
                em.getTransaction().rollback();
            }
            current.remove();
            em.close();
        }
    }

    public <T> T findByUuid(String uuid, Class<T> entity) {
        return uuid == null ? null : inTransaction(em -> em.find(entity, uuid));
    }

    public <T> List<T> listAll(Class<T> entity) {
        return inTransaction(em -> em.createQuery("select e from " + entity.getSimpleName() + " e", entity).getResultList());
    }

    public void persist(Object entity) {
        inTransaction(em -> {
            em.persist(entity);
            return null;
        });
    }

    public <T> T persistAndRefresh(T entity) {
        return inTransaction(em -> {
            em.persist(entity);
            em.flush();
            em.refresh(entity);
            return entity;
        });
    }

    public void persistCollection(Collection<?> entities) {
        inTransaction(em -> {
            entities.forEach(em::persist);
            return null;
        });
    }

    public void update(Object entity) {
        inTransaction(em -> em.merge(entity));
    }

    public <T> T updateAndRefresh(T entity) {
        return inTransaction(em -> {
            T merged = em.merge(entity);
            em.flush();
            em.refresh(merged);
            return merged;
        });
    }

    public void updateCollection(Collection<?> entities) {
        inTransaction(em -> {
            entities.forEach(em::merge);
            return null;
        });
    }

    public void removeByPrimaryKey(Object primaryKey, Class<?> entity) {
        inTransaction(em -> {
            Object found = em.find(entity, primaryKey);
            if (found != null) {
                em.remove(found);
            }
            return null;
        });
    }

    /**
     * Stores a new row of the sequence entity and answers the id the database gave it.
     */
    public long generateSequenceNumber(Class<?> sequenceEntity) {
        return inTransaction(em -> {
            try {
                Object row = sequenceEntity.getConstructor().newInstance();
                em.persist(row);
                em.flush();
                return ((Number) factory.getPersistenceUnitUtil().getIdentifier(row)).longValue();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
