// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.standin;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.backup.BackupStorageFactory;
import org.fenlario.header.storage.backup.BackupStorageMessage;
import org.fenlario.header.storage.backup.BackupStorageVO;

/**
 * The platform's backup-storage service: a message goes to the backup storage that the factory of
 * its storage's type makes.
 */
public class BackupStorageService extends AbstractService {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRegistry;

    @Override
    public void handleMessage(Message msg) {
        String uuid = ((BackupStorageMessage) msg).getBackupStorageUuid();
        BackupStorageVO vo = dbf.findByUuid(uuid, BackupStorageVO.class);
        if (vo == null) {
            throw new OperationFailureException(Platform.operr("Cannot find BackupStorageVO[uuid:%s]", uuid));
        }
        BackupStorageFactory factory = pluginRegistry.getExtensionList(BackupStorageFactory.class).stream()
                .filter(f -> f.getBackupStorageType().toString().equals(vo.getType())).findFirst()
                .orElseThrow(() -> new OperationFailureException(Platform.operr("no backup storage factory for type[%s]", vo.getType())));
        factory.getBackupStorage(vo).handleMessage(msg);
    }

    @Override
    public String getId() {
        return "storage.backup";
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
