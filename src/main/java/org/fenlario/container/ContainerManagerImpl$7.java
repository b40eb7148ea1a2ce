/*
 * Fills a create-deployment reply from a pod status result and sends it, with no aspect calls.
 * success() and fail() write straight into the reply and send it on the owner's bus. No
 * thread-context setup, async-backup advice or single-call guard is applied here.
 */
package org.fenlario.container;

import org.fenlario.container.message.CreateDeploymentMsg;
import org.fenlario.container.message.CreateDeploymentReply;
import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class ContainerManagerImpl$7 extends ReturnValueCompletion<ContainerManagerImpl.PodStatusResult> {
   final ContainerManagerImpl containerManager;
   private final CreateDeploymentReply reply;
   private final CreateDeploymentMsg msg;

   ContainerManagerImpl$7(ContainerManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, CreateDeploymentReply reply, CreateDeploymentMsg msg) {
      super(backup, backups);
      this.containerManager = outer;
      this.reply = reply;
      this.msg = msg;
   }

   @Override
   public void success(ContainerManagerImpl.PodStatusResult result) {
      // The error, GPU device id and pod uuid are each copied only when non-null, so unset fields
      // keep whatever the reply already holds.
      if (result.error != null) {
         this.reply.setError(Platform.operr(result.error));
      }

      if (result.gpuDeviceId != null) {
         this.reply.setGpuDeviceId(result.gpuDeviceId);
      }

      if (result.podUuid != null) {
         this.reply.setPodUuid(result.podUuid);
      }

      // Sent even when the result carried an error.
      this.containerManager.bus.reply(this.msg, this.reply);
   }

   @Override
   public void fail(ErrorCode errorCode) {
      // The error code is set as given, then the same reply object goes back to the message
      // sender.
      this.reply.setError(errorCode);
      this.containerManager.bus.reply(this.msg, this.reply);
   }
}
