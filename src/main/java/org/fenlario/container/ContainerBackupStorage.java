/*
 * Backup storage that rejects every image, volume and metadata operation handled by
 * BackupStorageBase, answering each such message with an operation error that names the rejected
 * action. Connect and ping hooks succeed at once without doing any work, and image scanning
 * returns nothing, so the storage can report itself reachable while holding no images. The VO
 * passed to the constructor goes to the base class and is read back as a ContainerBackupStorageVO.
 */
package org.fenlario.container;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.container.entity.ContainerBackupStorageVO;
import org.fenlario.core.Platform;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.CancelDownloadImageMsg;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.CalculateImageHashOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DownloadImageMsg;
import org.fenlario.header.storage.backup.DownloadVolumeMsg;
import org.fenlario.header.storage.backup.GetImageEncryptedOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetImageSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.GetLocalFileSizeOnBackupStorageMsg;
import org.fenlario.header.storage.backup.RestoreImagesBackupStorageMetadataToDatabaseMsg;
import org.fenlario.header.storage.backup.SyncImageSizeOnBackupStorageMsg;
import org.fenlario.storage.backup.BackupStorageBase;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Spring injects fields by type before the constructor body runs, so inherited collaborators such
 * as bus are already set when handlers run.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ContainerBackupStorage extends BackupStorageBase {

    private static final CLogger logger = Utils.getLogger(ContainerBackupStorage.class);

    public ContainerBackupStorage() {
    }

    public ContainerBackupStorage(ContainerBackupStorageVO self) {
        super(self);
    }

    /**
     * The cast holds only if the constructor received a ContainerBackupStorageVO; any other self
     * type throws ClassCastException here.
     */
    private ContainerBackupStorageVO getSelf() {
        return (ContainerBackupStorageVO) self;
    }

    /**
     * The reply is built by message type so the sender gets the reply class it waits for, carrying
     * the error; for example "download image" gives "container backup storage does not support
     * download image".
     */
    private void replyUnsupportedMessage(NeedReplyMessage msg, String operation) {
        ErrorCode err = Platform.operr("container backup storage does not support %s", operation);
        bus.replyErrorByMessageType(msg, err);
    }

    /**
     * Every handler below delegates to replyUnsupportedMessage; the label string only changes the
     * error text.
     */
    @Override
    protected void handle(DownloadImageMsg msg) {
        replyUnsupportedMessage(msg, "download image");
    }

    @Override
    protected void handle(CancelDownloadImageMsg msg) {
        replyUnsupportedMessage(msg, "cancel download image");
    }

    @Override
    protected void handle(DownloadVolumeMsg msg) {
        replyUnsupportedMessage(msg, "download volume");
    }

    @Override
    protected void handle(DeleteBitsOnBackupStorageMsg msg) {
        replyUnsupportedMessage(msg, "delete bits on backup storage");
    }

    @Override
    protected void handle(BackupStorageAskInstallPathMsg msg) {
        replyUnsupportedMessage(msg, "ask install path");
    }

    @Override
    protected void handle(GetImageSizeOnBackupStorageMsg msg) {
        replyUnsupportedMessage(msg, "get image size on backup storage");
    }

    @Override
    protected void handle(SyncImageSizeOnBackupStorageMsg msg) {
        replyUnsupportedMessage(msg, "sync image size on backup storage");
    }

    @Override
    protected void handle(GetLocalFileSizeOnBackupStorageMsg msg) {
        replyUnsupportedMessage(msg, "get local file size on backup storage");
    }

    @Override
    protected void handle(GetImageEncryptedOnBackupStorageMsg msg) {
        replyUnsupportedMessage(msg, "get image encrypted on backup storage");
    }

    @Override
    protected void handle(RestoreImagesBackupStorageMetadataToDatabaseMsg msg) {
        replyUnsupportedMessage(msg, "restore images backup storage metadata to database");
    }

    @Override
    protected void handle(CalculateImageHashOnBackupStorageMsg msg) {
        replyUnsupportedMessage(msg, "calculate image hash on backup storage");
    }

    /**
     * newAdd is ignored, so both a first add and a reconnect complete successfully without
     * checking anything.
     */
    @Override
    protected void connectHook(boolean newAdd, Completion completion) {
        completion.success();
    }

    /**
     * Ping never fails, so the connection status is never changed by a ping failure from this
     * class.
     */
    @Override
    protected void pingHook(Completion completion) {
        completion.success();
    }

    /**
     * Collections.emptyList is immutable, so a caller that adds to the result gets
     * UnsupportedOperationException.
     */
    @Override
    public List<ImageInventory> scanImages() {
        return Collections.emptyList();
    }
}
