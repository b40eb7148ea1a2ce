/*
 * Implements the hypervisor-factory contract for the native host type. It reports one fixed
 * hypervisor type and wraps stored host rows in DummyNativeHost. It builds NativeHostInventory
 * views either from a row it is given or from a row loaded by uuid. Adding a host through the
 * factory is refused.
 */
package org.fenlario.container;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.container.entity.NativeHostVO;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.host.AddHostMessage;
import org.fenlario.header.host.Host;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HypervisorFactory;
import org.fenlario.header.host.HypervisorType;

public class NativeFactory implements HypervisorFactory {

    /**
     * One shared instance built from ContainerConstant.NATIVE_HYPERVISOR_TYPE, and
     * getHypervisorType returns this same object on every call.
     */
    public final static HypervisorType hypervisorType = new HypervisorType(ContainerConstant.NATIVE_HYPERVISOR_TYPE);

    /**
     * Injected by Spring and read only by the uuid lookup below.
     */
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    @Override
    public HostVO createHost(HostVO vo, AddHostMessage msg) {
        // Every call throws, so an add-host message of this type never yields a new row from this
        // factory.
        throw new UnsupportedOperationException();
    }

    @Override
    public Host getHost(HostVO vo) {
        return new DummyNativeHost(vo);
    }

    @Override
    public HypervisorType getHypervisorType() {
        return hypervisorType;
    }

    @Override
    public HostInventory getHostInventory(HostVO vo) {
        if (vo == null) {
            return null;
        }
        // The cast requires the row to really be a NativeHostVO; a plain HostVO throws
        // ClassCastException here.
        return NativeHostInventory.valueOf((NativeHostVO) vo);
    }

    @Override
    public HostInventory getHostInventory(String uuid) {
        NativeHostVO vo = dbf.findByUuid(uuid, NativeHostVO.class);
        // A uuid with no matching NativeHostVO row gives null rather than an exception.
        return vo == null ? null : NativeHostInventory.valueOf(vo);
    }
}
