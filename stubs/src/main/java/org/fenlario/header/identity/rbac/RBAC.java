// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.identity.rbac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the RBAC descriptions declare: admin-only and normal APIs, role actions, globally readable
 * resources.
 */
public class RBAC {
    private static final List<String> adminOnlyPatterns = new CopyOnWriteArrayList<>();
    private static final Set<Class<?>> normalAPIs = ConcurrentHashMap.newKeySet();
    private static final Map<String, Set<Class<?>>> roleActions = new ConcurrentHashMap<>();
    private static final Set<Class<?>> globalReadableResources = ConcurrentHashMap.newKeySet();

    /**
     * "**" in a pattern stands for any part of a class name, "*" for one part between dots.
     */
    public static boolean isAdminOnlyAPI(Class<?> api) {
        return !normalAPIs.contains(api) && adminOnlyPatterns.stream().anyMatch(p -> api.getName().matches(
                p.replace(".", "\\.").replace("**", "\0").replace("*", "[^.]*").replace("\0", ".+")));
    }

    public static Set<Class<?>> getRoleActions(String roleName) {
        return roleActions.getOrDefault(roleName, Set.of());
    }

    public static boolean isGlobalReadable(Class<?> resource) {
        return globalReadableResources.contains(resource);
    }

    public static class PermissionBuilder {
        private final List<String> adminOnly = new ArrayList<>();
        private final List<Class<?>> normal = new ArrayList<>();

        public PermissionBuilder adminOnlyAPIs(String... patterns) {
            adminOnly.addAll(Arrays.asList(patterns));
            return this;
        }

        public PermissionBuilder normalAPIs(Class<?>... apis) {
            normal.addAll(Arrays.asList(apis));
            return this;
        }

        public void build() {
            adminOnlyPatterns.addAll(adminOnly);
            normalAPIs.addAll(normal);
        }
    }

    public static class RoleContributorBuilder {
        private String roleName;
        private final List<Class<?>> actions = new ArrayList<>();

        public RoleContributorBuilder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public RoleContributorBuilder actions(Class<?>... apis) {
            actions.addAll(Arrays.asList(apis));
            return this;
        }

        public void build() {
            roleActions.computeIfAbsent(roleName, k -> ConcurrentHashMap.newKeySet()).addAll(actions);
        }
    }

    public static class GlobalReadableResourceBuilder {
        private final List<Class<?>> resources = new ArrayList<>();

        public GlobalReadableResourceBuilder resources(Class<?>... vos) {
            resources.addAll(Arrays.asList(vos));
            return this;
        }

        public void build() {
            globalReadableResources.addAll(resources);
        }
    }
}
