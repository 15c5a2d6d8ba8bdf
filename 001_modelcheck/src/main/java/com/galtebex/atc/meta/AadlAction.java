package com.galtebex.atc.meta;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.osate.aadl2.Element;

/**
 * An action on the selected AADL element. It runs runJob as a workspace job that locks the
 * workspace root.
 */
public abstract class AadlAction implements IWorkbenchWindowActionDelegate {
	private IWorkbenchWindow window;
	private Element selected;

	public abstract IStatus runJob(Element sel, IProgressMonitor monitor, Logger log);

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public IWorkbenchWindow getWindow() {
		return window;
	}

	public void dispose() {
	}

	/**
	 * Keeps the first element of a structured selection when it is an AADL element.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			Object first = ((IStructuredSelection) selection).getFirstElement();
			if (first instanceof Element) {
				selected = (Element) first;
			}
		}
	}

	public void run(IAction action) {
		final Logger log = new Logger(3, "META", window);
		final Element sel = selected;
		WorkspaceJob job = new WorkspaceJob(getClass().getSimpleName()) {
			public IStatus runInWorkspace(IProgressMonitor monitor) {
				return runJob(sel, monitor, log);
			}
		};
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.setUser(true);
		job.schedule();
	}
}
