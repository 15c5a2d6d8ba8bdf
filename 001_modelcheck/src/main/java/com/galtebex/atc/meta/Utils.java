package com.galtebex.atc.meta;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.osate.aadl2.Property;
import org.osate.xtext.aadl2.properties.util.EMFIndexRetrieval;

public class Utils {
	/**
	 * The string properties that hold a component's contract and an implementation's facts.
	 * They are looked up once, so the META property set must be in the workspace before this
	 * class is first used.
	 */
	public static final Property CONTRACT = EMFIndexRetrieval.getPropertyDefinitionInWorkspace("META::Contract");
	public static final Property FACTS = EMFIndexRetrieval.getPropertyDefinitionInWorkspace("META::Facts");

	/**
	 * The items that are instances of c, in their order.
	 */
	public static <T> Collection<T> filterSubclass(Collection<?> items, Class<T> c) {
		Collection<T> result = new ArrayList<T>();
		for (Object item : items) {
			if (c.isInstance(item)) {
				result.add(c.cast(item));
			}
		}
		return result;
	}

	/**
	 * Asks for a file matching filter, which need not exist yet. The callers run in jobs, so the
	 * dialog is opened on the display thread. Returns the path, or null when cancelled.
	 */
	public static String promptFile(final Shell shell, final String filter) {
		final String[] result = new String[1];
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				FileDialog dialog = new FileDialog(shell, SWT.SAVE);
				dialog.setFilterExtensions(new String[] { filter });
				result[0] = dialog.open();
			}
		});
		return result[0];
	}
}
