// Stand-in for Eclipse's org.eclipse.core.resources.IWorkspaceRoot: the root of the workspace as
// a scheduling rule; jobs that hold it do not run at the same time.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

public interface IWorkspaceRoot extends ISchedulingRule {
}
