/*
 * Completion that answers a create-deployment message from a pod status result, with the same
 * layering as the replace-deployment completion. Each of success and fail sets the thread context,
 * then goes through the async-backup around advice and the completion single-call around advice,
 * through two closures. The innermost body fills the reply and sends it to the message's sender on
 * the owner's bus. The constructor stores the owner, the reply and the message, then registers the
 * object with the thread-context aspect.
 */
package org.fenlario.container;

import org.fenlario.container.message.CreateDeploymentMsg;
import org.fenlario.container.message.CreateDeploymentReply;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class ContainerManagerImpl$6 extends ReturnValueCompletion<ContainerManagerImpl.PodStatusResult> {
   final ContainerManagerImpl containerManager;
   /**
    * Filled by whichever of success or fail runs, then sent as the single answer to msg.
    */
   private final CreateDeploymentReply reply;
   private final CreateDeploymentMsg msg;

   ContainerManagerImpl$6(ContainerManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, CreateDeploymentReply reply, CreateDeploymentMsg msg) {
      super(backup, backups);
      this.containerManager = outer;
      this.reply = reply;
      this.msg = msg;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

	@Override
	public void success(ContainerManagerImpl.PodStatusResult result) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      // Closure3 runs success_aroundBody2, which in turn hands Closure1 to the single-call advice.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new ContainerManagerImpl$6$AjcClosure3(new Object[]{this, result}));
   }

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      // Closure7 runs fail_aroundBody6, which in turn hands Closure5 to the single-call advice.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new ContainerManagerImpl$6$AjcClosure7(new Object[]{this, errorCode}));
   }

	// Body of success(), invoked through the aspect closures
	static final void success_aroundBody0(ContainerManagerImpl$6 completion, ContainerManagerImpl.PodStatusResult result) {
		// The fields are applied independently. A result with only gpuDeviceId set yields a reply
		// with that id and no error.
		if (result.error != null) {
			completion.reply.setError(Platform.operr(result.error));
		}

		if (result.gpuDeviceId != null) {
			completion.reply.setGpuDeviceId(result.gpuDeviceId);
		}

		if (result.podUuid != null) {
			completion.reply.setPodUuid(result.podUuid);
		}

		// Sent whether or not result.error was set, so the error travels inside a reply built on
		// the success path.
		completion.containerManager.bus.reply(completion.msg, completion.reply);
	}

	static final void success_aroundBody2(ContainerManagerImpl$6 completion, ContainerManagerImpl.PodStatusResult result) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new ContainerManagerImpl$6$AjcClosure1(new Object[]{completion, result}));
   }

	// Body of fail(), invoked through the aspect closures
	static final void fail_aroundBody4(ContainerManagerImpl$6 completion, ErrorCode errorCode) {
		// The raw ErrorCode is used directly, with no Platform.operr wrapping, unlike the success
		// path.
		completion.reply.setError(errorCode);
      completion.containerManager.bus.reply(completion.msg, completion.reply);
   }

	static final void fail_aroundBody6(ContainerManagerImpl$6 completion, ErrorCode errorCode) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new ContainerManagerImpl$6$AjcClosure5(new Object[]{completion, errorCode}));
   }
}
