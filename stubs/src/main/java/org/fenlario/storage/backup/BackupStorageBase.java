// Stand-in of the Fenlario platform (the host that loads the plugin), written for this project.
package org.fenlario.storage.backup;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.CancelDownloadImageMsg;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.backup.BackupStorage;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DownloadImageMsg;
import org.fenlario.header.storage.backup.DownloadVolumeMsg;
import org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.RestoreImagesBackupStorageMetadataToDatabaseMsg;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageMsg;

/**
 * A backup storage of the platform: each message type goes to its handle method.
 */
public abstract class BackupStorageBase implements BackupStorage {
    protected BackupStorageVO self;
    @Autowired
    protected CloudBus bus;

    public BackupStorageBase() {
    }

    public BackupStorageBase(BackupStorageVO self) {
        this.self = self;
    }

    protected abstract void handle(DownloadImageMsg msg);

    protected abstract void handle(CancelDownloadImageMsg msg);

    protected abstract void handle(DownloadVolumeMsg msg);

    protected abstract void handle(DeleteBitsOnBackupStorageMsg msg);

    protected abstract void handle(BackupStorageAskInstallPathMsg msg);

    protected abstract void handle(GetImageSizeOnBackupStorageMsg msg);

    protected abstract void handle(SyncImageSizeOnBackupStorageMsg msg);

    protected abstract void handle(GetLocalFileSizeOnBackupStorageMsg msg);

    protected abstract void handle(GetImageEncryptedOnBackupStorageMsg msg);

    protected abstract void handle(RestoreImagesBackupStorageMetadataToDatabaseMsg msg);

    protected abstract void handle(CalculateImageHashOnBackupStorageMsg msg);

    protected abstract void connectHook(boolean newAdd, Completion completion);

    protected abstract void pingHook(Completion completion);

    public abstract List<ImageInventory> scanImages();

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof DownloadImageMsg) {
            handle((DownloadImageMsg) msg);
        } else if (msg instanceof CancelDownloadImageMsg) {
            handle((CancelDownloadImageMsg) msg);
        } else if (msg instanceof DownloadVolumeMsg) {
            handle((DownloadVolumeMsg) msg);
        } else if (msg instanceof DeleteBitsOnBackupStorageMsg) {
            handle((DeleteBitsOnBackupStorageMsg) msg);
        } else if (msg instanceof BackupStorageAskInstallPathMsg) {
            handle((BackupStorageAskInstallPathMsg) msg);
        } else if (msg instanceof GetImageSizeOnBackupStorageMsg) {
            handle((GetImageSizeOnBackupStorageMsg) msg);
        } else if (msg instanceof SyncImageSizeOnBackupStorageMsg) {
            handle((SyncImageSizeOnBackupStorageMsg) msg);
        } else if (msg instanceof GetLocalFileSizeOnBackupStorageMsg) {
            handle((GetLocalFileSizeOnBackupStorageMsg) msg);
        } else if (msg instanceof GetImageEncryptedOnBackupStorageMsg) {
            handle((GetImageEncryptedOnBackupStorageMsg) msg);
        } else if (msg instanceof RestoreImagesBackupStorageMetadataToDatabaseMsg) {
            handle((RestoreImagesBackupStorageMetadataToDatabaseMsg) msg);
        } else if (msg instanceof CalculateImageHashOnBackupStorageMsg) {
            handle((CalculateImageHashOnBackupStorageMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }
}
