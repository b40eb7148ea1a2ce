/*
 * Declares access rules through the builder calls, each chain ending in build(). Messages matching
 * the package pattern are marked admin-only, and APIQueryNativeClusterMsg is also listed as a
 * normal API and as an action of the role named other. NativeClusterVO is made globally readable.
 */
package org.fenlario.container.message;

import org.fenlario.container.entity.NativeClusterVO;
import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        permissionBuilder()
                .adminOnlyAPIs("org.fenlario.container.message.**")
                .normalAPIs(APIQueryNativeClusterMsg.class)
                .build();
    }
    @Override
    public void contributeToRoles() {
        roleContributorBuilder()
                .roleName("other")
                .actions(APIQueryNativeClusterMsg.class)
                .build();
    }
    /**
     * Defines no roles of its own.
     */
    @Override
    public void roles() {

    }
    @Override
    public void globalReadableResources() {
        globalReadableResourceBuilder()
                .resources(NativeClusterVO.class)
                .build();
    }
}
