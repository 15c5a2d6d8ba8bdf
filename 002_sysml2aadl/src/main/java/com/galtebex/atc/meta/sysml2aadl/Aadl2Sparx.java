/*
 * Exports every AADL package in the workspace into a Sparx Enterprise Architect repository file,
 * as a workbench action. Running the action schedules a workspace job that does the work in order:
 * it loads the EA API, asks for the repository file, reads the AADL model through Aadl2Pivot,
 * creates the file if it is missing, opens it, and writes the pivot model with Pivot2Sparx. The
 * job uses the logger and window set in init, so init must run before run.
 */
package com.galtebex.atc.meta.sysml2aadl;

import com.galtebex.atc.meta.Logger;

import java.io.File;
import java.util.Collection;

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
import org.sparx.CreateModelType;
import org.sparx.Repository;

/**
 * Translates AADL models into a Sparx EA repository
 */
public class Aadl2Sparx implements IWorkbenchWindowActionDelegate {
	private Logger log;
	private IWorkbenchWindow workbenchwindow; 
	
	public Aadl2Sparx() {
	}
	
	@Override
	public void dispose() {
		
	}
	
	public void init(IWorkbenchWindow window) {
		workbenchwindow = window;
		log = new Logger(3, "META", workbenchwindow); // IStatus.INFO
	}


	public void run(IAction action) {
		// The scheduling rule is the workspace root, so this job cannot run at the same time as
		// other jobs that hold a workspace rule.
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.setUser(true);
		job.schedule();
	}

	// The export is long running, so it is run as a workspace job
	WorkspaceJob job = new WorkspaceJob("Exporting SysML") {
		public IStatus runInWorkspace(IProgressMonitor monitor) {
			monitor.beginTask("Exporting SysML", IProgressMonitor.UNKNOWN); // make monitor indeterminate
			Repository repository = null;
			try {
				// Activate Sparx repository
				log.status("Loading Enterprise Architect API");
				try {
					// This is the first use of the EA API classes. A missing jar shows up as
					// NoClassDefFoundError, which is an Error, so the outer catch of Exception
					// would not handle it.
					repository = new Repository();
				}
				catch (NoClassDefFoundError e) {
					log.error("eaapi.jar must be installed in plugins directory");
					return Status.CANCEL_STATUS;
				}
			
				log.status("Exporting model to SysML ...");
				String repositoryFile = TranslatorUtils.promptRepositoryFile(workbenchwindow.getShell());
				// A null file name ends the job with cancel status before any AADL is read.
				if (repositoryFile == null)
					return Status.CANCEL_STATUS;
				
				monitor.subTask("Reading AADL");
				Collection<PivotPackage> models = new Aadl2Pivot(log).Read();
				
				// See if repository file exists
				if (!fileExists(repositoryFile)) {
					log.status("Creating new repository: " + repositoryFile);
					// A missing file is created first, so the OpenFile call below opens either an
					// existing file or the newly created one.
					if (!repository.CreateModel(CreateModelType.cmEAPFromBase, repositoryFile, 0)) {
						log.error("Unable to create repository : " + repositoryFile);
						showError("Unable to create repository: " + repositoryFile);
						return Status.CANCEL_STATUS;
					}
				}
				
				monitor.subTask("Opening SysML repository");
				log.status("Opening SysML repository " + repositoryFile);
				if (!repository.OpenFile(repositoryFile)){
					log.error("Repository not found: " + repositoryFile);
					showError("Repository not found: " + repositoryFile);
					return Status.CANCEL_STATUS;						
				}
				
				monitor.subTask("Writing SysML");
				new Pivot2Sparx(repository, repositoryFile, log).Write(models);
				
				log.status("Done exporting model");
				monitor.done();
				
			} catch (Exception e) {
				// Any Exception from reading or writing ends the job with cancel status after it
				// is shown to the user.
				e.printStackTrace();
				showError("Unable to export SysML: " + e);
				return Status.CANCEL_STATUS;
			}
			finally
			{
				// The finally block runs on every return, including the early cancels. This means
				// Exit is called whenever a Repository was constructed.
				if (repository != null)
				     repository.Exit();
			}
			return Status.OK_STATUS;
		}
	
		private boolean fileExists(String filename) {
			File file = new File(filename);
			return file.exists();
		}
		
		private void showError(final String msg) {
			// The job runs off the UI thread, so the dialog is posted to the display thread.
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					MessageDialog.openError(workbenchwindow.getShell(),
							"Import error", msg);
				}
			});
		}
	};

	
	public void selectionChanged(IAction action, ISelection selection) {
	}


}
