/*
 * Registers the container backup storage type and resolves stored records of that type. Lookups
 * load ContainerBackupStorageVO rows by UUID through the database facade. A found row is wrapped
 * either as a ContainerBackupStorage handle or as an inventory. Creation through the
 * add-backup-storage API is refused. start and stop keep no state.
 */
package org.fenlario.container;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.container.entity.ContainerBackupStorageVO;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Component;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.storage.backup.APIAddBackupStorageMsg;
import org.fenlario.header.storage.backup.BackupStorage;
import org.fenlario.header.storage.backup.BackupStorageFactory;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageType;
import org.fenlario.header.storage.backup.BackupStorageVO;

public class ContainerBackupStorageFactory implements BackupStorageFactory, Component {
    /**
     * A shared static type object; the static block sets its order value to 959 when the class
     * loads.
     */
    public static BackupStorageType type = new BackupStorageType(ContainerConstant.CONTAINER_BACKUP_STORAGE_TYPE);

    static {
        type.setOrder(959);
    }
    
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public BackupStorageType getBackupStorageType() {
        return type;
    }

    @Override
    public BackupStorageInventory createBackupStorage(BackupStorageVO vo, APIAddBackupStorageMsg msg) {
        // Always throws, so the generic add-backup-storage path cannot create this type.
        throw new CloudRuntimeException("createBackupStorage should never be called for container.");
    }

    @Override
    public BackupStorage getBackupStorage(BackupStorageVO vo) {
        // Reuses the generic VO's UUID to load the container-specific row. A missing row raises an
        // operation failure instead of returning null.
        ContainerBackupStorageVO lvo = dbf.findByUuid(vo.getUuid(), ContainerBackupStorageVO.class);
        if (lvo == null) {
            throw new OperationFailureException(Platform.operr("Cannot find ContainerBackupStorageVO[uuid:%s]", vo.getUuid()));
        }
        return new ContainerBackupStorage(lvo);
    }

    @Override
    public BackupStorageInventory reload(String uuid) {
        // Builds a fresh inventory from the database on each call, and fails the same way when the
        // UUID is unknown.
        ContainerBackupStorageVO vo = dbf.findByUuid(uuid, ContainerBackupStorageVO.class);
        if (vo == null) {
            throw new OperationFailureException(Platform.operr("Cannot find ContainerBackupStorageVO[uuid:%s]", uuid));
        }
        return ContainerBackupStorageInventory.valueOf(vo);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
