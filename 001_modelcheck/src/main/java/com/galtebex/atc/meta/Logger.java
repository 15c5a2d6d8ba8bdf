package com.galtebex.atc.meta;

import org.eclipse.ui.IWorkbenchWindow;

/**
 * Writes the messages of one action to standard output, errors to standard error, each prefixed
 * with the logger's name. A message shows when its level is at most the logger's level: errors
 * 0, warnings 1, status 2, info 3.
 */
public class Logger {
	private final int level;
	private final String name;

	/**
	 * The window is the one the action runs in; the messages go to the console, not to it.
	 */
	public Logger(int level, String name, IWorkbenchWindow window) {
		this.level = level;
		this.name = name;
	}

	public void error(String msg) {
		if (level >= 0) System.err.println(name + ": ERROR: " + msg);
	}

	public void warn(String msg) {
		print(1, "WARNING: " + msg);
	}

	public void status(String msg) {
		print(2, msg);
	}

	public void info(String msg) {
		print(3, msg);
	}

	private void print(int msgLevel, String msg) {
		if (msgLevel <= level) System.out.println(name + ": " + msg);
	}
}
