// Stand-in for Eclipse's org.eclipse.core.resources.WorkspaceJob: a real Job whose work is
// runInWorkspace, run on a worker thread of the job manager.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

public abstract class WorkspaceJob extends Job {
	public WorkspaceJob(String name) {
		super(name);
	}

	public abstract IStatus runInWorkspace(IProgressMonitor monitor);

	protected final IStatus run(IProgressMonitor monitor) {
		return runInWorkspace(monitor);
	}
}
