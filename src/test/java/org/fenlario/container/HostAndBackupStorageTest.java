/*
 * Syncs one endpoint once for the whole class, then checks how the resulting native host and
 * container backup storage answer messages, how the backup storage factory reloads, and which
 * container APIs RBAC limits to admins. syncAnEndpoint must run first because it fills the static
 * hostUuid and storageUuid that every test and OtherHostMsg read.
 */
package org.fenlario.container;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.container.entity.NativeClusterVO;
import org.fenlario.container.entity.NativeHostInventory;
import org.fenlario.container.entity.NativeHostVO;
import org.fenlario.container.message.APIQueryNativeClusterMsg;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.rbac.RBAC;
import org.fenlario.header.host.HostMessage;
import org.fenlario.header.host.PingHostMsg;
import org.fenlario.header.host.PingHostReply;
import org.fenlario.header.image.CancelDownloadImageMsg;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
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
import org.fenlario.standin.ManagementNode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Native hosts, the container backup storage and the RBAC declarations.
 */
class HostAndBackupStorageTest extends NodeTestBase {
    static String hostUuid;
    static String storageUuid;

    /**
     * A host message of a type with no specific handling, aimed at the synced host through the
     * static hostUuid.
     */
    static class OtherHostMsg extends NeedReplyMessage implements HostMessage {
        @Override
        public String getHostUuid() {
            return hostUuid;
        }
    }

    @BeforeAll
    static void syncAnEndpoint() throws Exception {
        assertTrue(sync(addEndpoint("Zaku"), "zone1").isSuccess());
        // Takes the first host and backup storage rows, both created by the sync above.
        hostUuid = NodeTestBase.<String>rows("select h.uuid from NativeHostVO h").get(0);
        storageUuid = NodeTestBase.<String>rows("select b.uuid from ContainerBackupStorageVO b").get(0);
    }

    @Test
    void aNativeHostAnswersPingsAndOtherMessages() throws Exception {
        PingHostMsg ping = new PingHostMsg();
        ping.setHostUuid(hostUuid);
        MessageReply pong = call("host", ping);
        assertTrue(pong.isSuccess());
        assertInstanceOf(PingHostReply.class, pong);
        // An unhandled host message still succeeds, with a plain MessageReply rather than a
        // subclass.
        MessageReply other = call("host", new OtherHostMsg());
        assertTrue(other.isSuccess());
        assertEquals(MessageReply.class, other.getClass());

        NativeFactory factory = node.getBean(NativeFactory.class);
        NativeHostInventory inv = (NativeHostInventory) factory.getHostInventory(hostUuid);
        assertEquals(hostUuid, inv.getUuid());
        // An unknown uuid gives null rather than throwing.
        assertNull(factory.getHostInventory("nosuch"));
    }

    @Test
    void aContainerBackupStorageRefusesImageAndVolumeWork() throws Exception {
        for (Class<?> type : List.of(DownloadImageMsg.class, CancelDownloadImageMsg.class, DownloadVolumeMsg.class,
                DeleteBitsOnBackupStorageMsg.class, BackupStorageAskInstallPathMsg.class, GetImageSizeOnBackupStorageMsg.class,
                SyncImageSizeOnBackupStorageMsg.class, GetLocalFileSizeOnBackupStorageMsg.class,
                GetImageEncryptedOnBackupStorageMsg.class, RestoreImagesBackupStorageMetadataToDatabaseMsg.class,
                CalculateImageHashOnBackupStorageMsg.class)) {
            // Gson builds each message type with only backupStorageUuid set, so one loop covers
            // classes that share no setter interface.
            Message msg = (Message) ManagementNode.gson.fromJson("{\"backupStorageUuid\":\"" + storageUuid + "\"}", type);
            MessageReply reply = call("storage.backup", msg);
            // Each reply must be the matching Reply class, named as the message with its trailing
            // Msg swapped for Reply.
            assertEquals(type.getName().replaceAll("Msg$", "Reply"), reply.getClass().getName());
            assertTrue(reply.getError().getDetails().startsWith("container backup storage does not support "));
        }
        // The loop checks only the message prefix; this pins the full text for one type.
        DownloadImageMsg download = new DownloadImageMsg();
        download.setBackupStorageUuid(storageUuid);
        assertEquals("container backup storage does not support download image",
                ((MessageReply) call("storage.backup", download)).getError().getDetails());
    }

    @Test
    void theFactoryReloadsKnownStoragesOnlyAndNeverCreatesOne() {
        ContainerBackupStorageFactory factory = node.getBean(ContainerBackupStorageFactory.class);
        // reload returns an inventory for a known uuid and throws with this text for an unknown
        // one.
        assertEquals(storageUuid, factory.reload(storageUuid).getUuid());
        assertInstanceOf(ContainerBackupStorageInventory.class, factory.reload(storageUuid));
        OperationFailureException e = assertThrows(OperationFailureException.class, () -> factory.reload("nosuch"));
        assertEquals("Cannot find ContainerBackupStorageVO[uuid:nosuch]", e.getMessage());
        // Creating a backup storage through the factory throws, here with null arguments.
        assertThrows(RuntimeException.class, () -> factory.createBackupStorage(null, null));
    }

    @Test
    void rbacMakesEveryApiAdminOnlyButTheNativeClusterQuery() throws Exception {
        // Scans the message package for APIMessage subclasses; the size check guards against an
        // empty scan that would let the loop pass without checking anything.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AssignableTypeFilter(APIMessage.class));
        List<Class<?>> apis = new ArrayList<>();
        for (var bd : scanner.findCandidateComponents("org.fenlario.container.message")) {
            apis.add(Class.forName(bd.getBeanClassName()));
        }
        assertTrue(apis.size() > 5);
        for (Class<?> api : apis) {
            // Every scanned API is admin-only except the native cluster query, which the other
            // role may run and whose VO is globally readable, unlike the host VO.
            assertEquals(api != APIQueryNativeClusterMsg.class, RBAC.isAdminOnlyAPI(api), api.getName());
        }
        assertTrue(RBAC.getRoleActions("other").contains(APIQueryNativeClusterMsg.class));
        assertTrue(RBAC.isGlobalReadable(NativeClusterVO.class));
        assertFalse(RBAC.isGlobalReadable(NativeHostVO.class));
    }
}
