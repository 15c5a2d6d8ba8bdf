/*
 * Binary operators of the expression syntax; toString returns each one's stored text. isRelational
 * is true only for the six comparisons, EQUAL through LESSEQUAL.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

public enum BinaryOp {
	PLUS("+"),
	MINUS("-"),
	MULTIPLY("*"),
	DIVIDE("/"),

	EQUAL("="),
	NOTEQUAL("<>"),
	GREATER(">"),
	LESS("<"),
	GREATEREQUAL(">="),
	LESSEQUAL("<="),

	OR("or"),
	AND("and"),
	IMPLIES("=>"),
	ARROW("->"),
	IFF("<=>"),

	U("U"),
	V("V"),

	MODULUS("mod"),
	INTDIVIDE("div");

	private String str;

	BinaryOp(String str) {
		this.str = str;
	}

	public String toString() {
		return str;
	}

	public boolean isRelational() {
		switch(this) {
		case EQUAL:
		case NOTEQUAL:
		case GREATER:
		case LESS:
		case GREATEREQUAL:
		case LESSEQUAL:
			return true;
		}
		return false;
	}
}
