package com.galtebex.atc.meta;

/**
 * A text buffer whose lines start with two spaces per indent level. The indent is written with
 * the first text of a line, so an empty line stays empty.
 */
public class IndentedBuffer {
	private final StringBuilder buf = new StringBuilder();
	private int indent = 0;
	private boolean lineStart = true;

	public void print(String s) {
		if (lineStart) {
			for (int i = 0; i < indent; i++) buf.append("  ");
			lineStart = false;
		}
		buf.append(s);
	}

	public void println(String s) {
		print(s);
		newline();
	}

	public void newline() {
		buf.append("\n");
		lineStart = true;
	}

	public void indent() {
		indent++;
	}

	public void unindent() {
		indent--;
	}

	public String toString() {
		return buf.toString();
	}
}
