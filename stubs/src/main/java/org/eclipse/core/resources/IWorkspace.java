// Stand-in for Eclipse's org.eclipse.core.resources.IWorkspace: only its root.
package org.eclipse.core.resources;

public interface IWorkspace {
	IWorkspaceRoot getRoot();
}
