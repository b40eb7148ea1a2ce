/*
 * Reports the overall result once every endpoint sync has finished. done() goes through the
 * async-backup around advice, whose closure calls done_aroundBody0 with the collected error list.
 * That body only logs: a warning when there are causes, otherwise a debug line. The constructor
 * registers the object with the thread-context aspect after storing the owner.
 */
package org.fenlario.container;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class ContainerManagerImpl$3 extends WhileDoneCompletion {
	final ContainerManagerImpl containerManager;

	ContainerManagerImpl$3(ContainerManagerImpl outer, AsyncBackup backup, AsyncBackup... backups) {
		super(backup, backups);
		this.containerManager = outer;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void done(ErrorCodeList errorCodeList) {
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
				new ContainerManagerImpl$3$AjcClosure1(new Object[] { this, errorCodeList }));
	}

	// Body of done(), invoked through the aspect closure
	static final void done_aroundBody0(ContainerManagerImpl$3 completion, ErrorCodeList errorCodeList) {
		// A null list and an empty cause list both count as success. Any cause logs a warning and
		// returns before the success line is written.
		if (errorCodeList != null && !errorCodeList.getCauses().isEmpty()) {
			ContainerManagerImpl.logger.warn(String.format("Failed to sync container management endpoint, %s", errorCodeList));
			return;
		}

		ContainerManagerImpl.logger.debug("Successfully sync container management endpoint");
	}
}
