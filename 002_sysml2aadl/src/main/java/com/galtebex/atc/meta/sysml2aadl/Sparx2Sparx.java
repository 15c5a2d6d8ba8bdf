/*
 * Copies model packages inside one Enterprise Architect repository. The workbench action schedules
 * a workspace job, which opens a user-chosen .EAP file, reads it into PivotPackage objects with
 * Sparx2Pivot, adds a "_copy" suffix to each package name and writes the packages back with
 * Pivot2Sparx. init must run before run, because the job reads the logger and window that init
 * stores. Once the repository handle exists, it is released in a finally block on every path.
 */
package com.galtebex.atc.meta.sysml2aadl;

import com.galtebex.atc.meta.Logger;

import java.util.LinkedList;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.sparx.Repository;

/**
 * Takes a model in Sparx-SysML format, translates it to Pivot format, and writes 
 * it back to the same repository in Sparx-SysML format with "_copy" package names.
 */
public class Sparx2Sparx implements IWorkbenchWindowActionDelegate {

	private Logger log;
	private IWorkbenchWindow workbenchwindow;

	@Override
	public void init(IWorkbenchWindow window) {
		workbenchwindow = window;
		log = new Logger(2, "META", workbenchwindow);
	}

	@Override
	public void run(IAction action) {
		// The workspace root as scheduling rule keeps other workspace-modifying jobs from running
		// at the same time. setUser marks the job as user-initiated, so the platform shows its
		// progress.
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.setUser(true);
		job.schedule();
	}

	WorkspaceJob job = new WorkspaceJob("Copying SysML") {

		public IStatus runInWorkspace(IProgressMonitor mon) {
			mon.beginTask("Copying SysML", IProgressMonitor.UNKNOWN);
			Repository repository = null;
			
			try {
				log.status("Loading Enterprise Architect API");
				//Load the dll		
				try {
					// This is the first use of the Enterprise Architect API classes. If that jar
					// is absent, the JVM throws NoClassDefFoundError here and repository stays
					// null, so the finally block skips Exit.
					repository = new Repository();
				} catch (NoClassDefFoundError e) {
					log.error("eaapi.jar must be installed in plugins directory");
					return Status.CANCEL_STATUS;
				}
				
				String repositoryFile = TranslatorUtils.promptRepositoryFile(workbenchwindow.getShell());
				if (repositoryFile == null) {
					return Status.CANCEL_STATUS;
				}
				log.status("Importing model from SysML ... opening Repository " + repositoryFile);
				mon.subTask("Opening SysML repository");
				if (!repository.OpenFile(repositoryFile)) {
					log.error("Repository not found.");
					showError("Unable to open repository: " + repositoryFile);
					return Status.CANCEL_STATUS;
				}

				mon.subTask("Reading SysML");
				LinkedList<PivotPackage> models = new Sparx2Pivot(repository, repositoryFile, log).Read();

				//Rename all models so the originals are not overwritten
				for (PivotPackage p : models) {
					// Each name gets the suffix once, e.g. "Plant" becomes "Plant_copy".
					p.name = p.name + "_copy"; 
				}
				
				//Write model back out to Sparx
				new Pivot2Sparx(repository, repositoryFile, log).Write(models);

				log.status("Done copying model");
				mon.done();

			} catch (Exception e) {
				e.printStackTrace();
				showError("Unable to copy SysML: " + e);
				return Status.CANCEL_STATUS;
			} finally {
				if (repository != null) {
					repository.Exit();
				}
			}
			return Status.OK_STATUS;
		}
		
		private void showError(final String msg) {
			// Jobs run off the UI thread, so the dialog is opened on the display thread with
			// syncExec, which blocks the job until the dialog is closed.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(workbenchwindow.getShell(), "Copy error", msg);
				}
			});
		}

	};

	@Override
	public void dispose() {
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
