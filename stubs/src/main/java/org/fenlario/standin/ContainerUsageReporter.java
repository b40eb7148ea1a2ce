// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.standin;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.container.ContainerConstant;
import org.fenlario.container.ContainerUsage;
import org.fenlario.container.ContainerUsageExtensionPoint;
import org.fenlario.core.db.DatabaseFacade;

/**
 * The usage that the platform hands in: the cpu requested by the VMs on Native hosts.
 */
public class ContainerUsageReporter implements ContainerUsageExtensionPoint {
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public List<ContainerUsage> reportUsage() {
        Long cpuNum = dbf.inTransaction(em -> em.createQuery("select sum(vm.cpuNum) from VmInstanceVO vm, HostVO h"
                + " where vm.hostUuid = h.uuid and h.hypervisorType = :type", Long.class)
                .setParameter("type", ContainerConstant.NATIVE_HYPERVISOR_TYPE).getSingleResult());
        ContainerUsage usage = new ContainerUsage();
        usage.setName("container.requested.cpu.num");
        usage.setValue(cpuNum == null ? 0L : cpuNum);
        return Collections.singletonList(usage);
    }
}
