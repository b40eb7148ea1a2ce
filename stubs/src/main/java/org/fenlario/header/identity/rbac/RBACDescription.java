// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.header.identity.rbac;

/**
 * A plugin's RBAC declarations; the platform calls each method once at start.
 */
public interface RBACDescription {
    void permissions();

    void contributeToRoles();

    void roles();

    void globalReadableResources();

    default RBAC.PermissionBuilder permissionBuilder() {
        return new RBAC.PermissionBuilder();
    }

    default RBAC.RoleContributorBuilder roleContributorBuilder() {
        return new RBAC.RoleContributorBuilder();
    }

    default RBAC.GlobalReadableResourceBuilder globalReadableResourceBuilder() {
        return new RBAC.GlobalReadableResourceBuilder();
    }
}
