// Copy SysML on the repository that ExportSysml wrote. Sparx2Sparx reads no AADL, so the host
// only runs it through the workbench stand-in and types the repository path (the first argument)
// into its file prompt, then prints the models now in the repository: the original and its _copy.
package examples;

import com.galtebex.atc.meta.sysml2aadl.Sparx2Sparx;

import java.io.File;

import org.eclipse.core.runtime.IStatus;

import stubs.Workbench;

public class CopySysml {
	public static void main(String[] args) throws Exception {
		String path = new File(args[0]).getAbsolutePath();
		Workbench wb = new Workbench();
		wb.answerPrompt(path);
		IStatus status = wb.run(new Sparx2Sparx(), null);
		System.out.println("Copy SysML: " + status);
		for (String dialog : wb.getDialogs()) {
			System.out.println(dialog);
		}
		ExportSysml.printRepository(path);
		System.exit(status.isOK() ? 0 : 1);
	}
}
