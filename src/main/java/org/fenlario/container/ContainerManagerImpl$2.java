/*
 * Bus callback for one endpoint-sync message, sharing a WhileCompletion with the other sync sends.
 * When a reply arrives, run() first sets the thread context, then sends the real body through the
 * async-backup around advice using a closure. The body logs and records any failure on the shared
 * completion and then marks this item done. The constructor stores the owner, the message and the
 * completion, then registers the object with the thread-context aspect.
 */
package org.fenlario.container;

import org.fenlario.container.message.SyncContainerManagementEndpointMsg;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class ContainerManagerImpl$2 extends CloudBusCallBack {
	final ContainerManagerImpl containerManager;
	private final SyncContainerManagementEndpointMsg msg;
	/**
	 * Shared with the other sync callbacks, so every reply, whether it succeeded or failed, must
	 * report into it.
	 */
	private final WhileCompletion completion;

	ContainerManagerImpl$2(ContainerManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups,
			SyncContainerManagementEndpointMsg msg, WhileCompletion completion) {
		super(backup, backups);
		this.containerManager = outer;
		this.msg = msg;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new ContainerManagerImpl$2$AjcClosure1(new Object[] { this, reply }));
	}

	// Body of run(), invoked through the aspect closure
	static final void run_aroundBody0(ContainerManagerImpl$2 callback, MessageReply reply) {
		// A failed reply is logged with the message uuid, which identifies the endpoint that could
		// not be synced.
		if (!reply.isSuccess()) {
			ContainerManagerImpl.logger
					.warn(String.format("Failed to sync container management endpoint[uuid:%s], %s",
							callback.msg.getUuid(), reply.getError()));
			// The error is added before done(), so it is already on the completion when this item
			// is counted as finished.
			callback.completion.addError(reply.getError());
		}

		// Runs for both outcomes, so a failed sync still finishes its item.
		callback.completion.done();
	}
}
