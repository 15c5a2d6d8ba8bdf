// Stand-in for Eclipse's org.eclipse.ui.ide.IDE: opening a file in an editor prints the file
// that would be opened.
package org.eclipse.ui.ide;

import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class IDE {
	/**
	 * Prints the file and returns null: there is no editor.
	 */
	public static IEditorPart openEditorOnFileStore(IWorkbenchPage page, IFileStore store) throws PartInitException {
		System.out.println("Opened editor on " + store.toURI().getPath());
		return null;
	}
}
