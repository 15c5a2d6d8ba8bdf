// Stand-in for Eclipse's org.eclipse.core.resources.ResourcesPlugin: the running workspace, of
// which the actions use only the root as the scheduling rule of their jobs.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

public class ResourcesPlugin {
	private static final IWorkspaceRoot ROOT = new IWorkspaceRoot() {
		public boolean contains(ISchedulingRule rule) {
			return rule == this;
		}

		public boolean isConflicting(ISchedulingRule rule) {
			return rule == this;
		}
	};

	private static final IWorkspace WORKSPACE = new IWorkspace() {
		public IWorkspaceRoot getRoot() {
			return ROOT;
		}
	};

	public static IWorkspace getWorkspace() {
		return WORKSPACE;
	}
}
