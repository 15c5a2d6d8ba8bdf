// Stand-in for the running Eclipse workbench that hosts the actions: a window with a real SWT
// shell and an active page, the extension registry that EFS reads outside OSGi, and the SWT event
// loop that runs while the jobs of an action work. The dialogs that open meanwhile are recorded
// and closed, and file dialogs are answered by typing in keys, so that no person is needed.
package stubs;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class Workbench {
	private static boolean registrySet;

	private final Display display;
	private final Shell shell;
	private final IWorkbenchWindow window;
	private final IWorkbenchPage page;
	private final List<String> dialogs = new ArrayList<String>();
	private final Set<Job> jobs = Collections.synchronizedSet(new HashSet<Job>());
	private volatile IStatus result;
	// The answer for the next file dialog, a path or null to cancel; none when prompt is null.
	private String[] prompt;
	private int tries;

	/**
	 * Creates the window's shell on the default display, so that Display.getDefault() is the
	 * workbench's display.
	 */
	public Workbench() throws Exception {
		display = Display.getDefault();
		shell = new Shell(display);
		shell.setText("Workbench");
		window = (IWorkbenchWindow) proxy(IWorkbenchWindow.class);
		page = (IWorkbenchPage) proxy(IWorkbenchPage.class);
		setRegistry();
	}

	/**
	 * The extension registry that EFS reads, holding core.filesystem's own plugin.xml, as the
	 * running platform would.
	 */
	private static synchronized void setRegistry() throws Exception {
		if (registrySet) return;
		Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		URL jar = EFS.class.getProtectionDomain().getCodeSource().getLocation();
		registry.addContribution(new URL("jar:" + jar + "!/plugin.xml").openStream(),
				ContributorFactorySimple.createContributor("org.eclipse.core.filesystem"), false,
				"org.eclipse.core.filesystem", null, token);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		registrySet = true;
	}

	/**
	 * The window and page answer getShell, getActivePage and getWorkbenchWindow; every other
	 * method returns null, false or zero.
	 */
	private Object proxy(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> answer(p, m, args));
	}

	private Object answer(Object proxy, Method m, Object[] args) {
		switch (m.getName()) {
		case "getShell":
			return shell;
		case "getActivePage":
			return page;
		case "getWorkbenchWindow":
			return window;
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "toString":
			return proxy.getClass().getInterfaces()[0].getSimpleName();
		}
		Class<?> type = m.getReturnType();
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	}

	/**
	 * The title and message of each dialog that opened while actions ran, in their order.
	 */
	public List<String> getDialogs() {
		return dialogs;
	}

	/**
	 * The next file dialog of the next run gets path typed in, or is cancelled when path is null.
	 */
	public void answerPrompt(String path) {
		prompt = new String[] { path };
		tries = 0;
	}

	/**
	 * Runs the action on the selected object (null: nothing selected) as the workbench does, then
	 * runs the event loop until the jobs that it scheduled have ended and the runnables that they
	 * posted have run. Returns the status of the last job that ended, or null when there was none.
	 */
	public IStatus run(IWorkbenchWindowActionDelegate action, Object selected) {
		JobChangeAdapter listener = new JobChangeAdapter() {
			public void scheduled(IJobChangeEvent event) {
				jobs.add(event.getJob());
			}

			public void done(IJobChangeEvent event) {
				if (jobs.remove(event.getJob())) {
					result = event.getResult();
				}
				display.wake();
			}
		};
		Runnable watch = new Runnable() {
			public void run() {
				closeDialogs();
				answerFileDialog();
				display.timerExec(300, this);
			}
		};
		result = null;
		Job.getJobManager().addJobChangeListener(listener);
		display.timerExec(300, watch);
		try {
			IAction a = new Action(action.getClass().getSimpleName()) {
			};
			action.init(window);
			action.selectionChanged(a, selected == null ? StructuredSelection.EMPTY : new StructuredSelection(selected));
			action.run(a);
			while (true) {
				boolean idle = jobs.isEmpty();
				if (!display.readAndDispatch()) {
					if (idle) break;
					display.sleep();
				}
			}
		} finally {
			display.timerExec(-1, watch);
			prompt = null;
			Job.getJobManager().removeJobChangeListener(listener);
		}
		return result;
	}

	/**
	 * Records the title and the label texts of each open JFace dialog, then closes it.
	 */
	private void closeDialogs() {
		for (Shell s : display.getShells()) {
			if (!s.isDisposed() && s.isVisible() && s.getData() instanceof Dialog) {
				List<String> texts = new ArrayList<String>();
				labels(s, texts);
				dialogs.add(s.getText() + ": " + String.join(" ", texts));
				s.close();
			}
		}
	}

	private void labels(Composite parent, List<String> texts) {
		for (Control c : parent.getChildren()) {
			if (c instanceof Label && !((Label) c).getText().isEmpty()) {
				texts.add(((Label) c).getText());
			} else if (c instanceof Composite) {
				labels((Composite) c, texts);
			}
		}
	}

	/**
	 * SWT cannot reach the native file dialog, so while it runs (its loop runs this timer) the
	 * answer is typed in like a user would: the whole name selected, the path typed over it, then
	 * Enter; or Escape. It is typed again at each turn until the dialog is gone. A path that the
	 * dialog does not take (its folder does not exist) cancels it after ten turns.
	 */
	private void answerFileDialog() {
		if (prompt == null) return;
		if (!inFileDialog()) {
			if (tries > 0) prompt = null;
			return;
		}
		String path = prompt[0];
		if (tries++ == 10) System.err.println("Workbench: the file dialog does not take " + path + ", so it is cancelled");
		if (path == null || tries > 10) {
			key(SWT.ESC, '\0');
			return;
		}
		keyWith(SWT.CTRL, 'a');
		for (char c : path.toCharArray()) {
			key(0, c);
		}
		key(SWT.CR, '\r');
	}

	private static boolean inFileDialog() {
		for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
			if (e.getClassName().equals(FileDialog.class.getName()) && e.getMethodName().equals("open")) return true;
		}
		return false;
	}

	private void key(int keyCode, char character) {
		Event e = new Event();
		e.type = SWT.KeyDown;
		e.keyCode = keyCode;
		e.character = character;
		display.post(e);
		e.type = SWT.KeyUp;
		display.post(e);
	}

	// c typed while the modifier key is held down
	private void keyWith(int modifier, char c) {
		Event e = new Event();
		e.type = SWT.KeyDown;
		e.keyCode = modifier;
		display.post(e);
		key(0, c);
		e.type = SWT.KeyUp;
		display.post(e);
	}
}
