/*
 * Unary operators of the expression syntax, each holding the text its toString returns when
 * printed.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

public enum UnaryOp {
	MINUS("-"),
	NOT("not"),
	PRE("pre"),
	X("X"),
	G("G"),
	F("F"),
	NEVER("never");
	
	private String str;
	
	private UnaryOp(String str) {
		this.str = str;
	}

	@Override
	public String toString() {
		return str;
	}
}
