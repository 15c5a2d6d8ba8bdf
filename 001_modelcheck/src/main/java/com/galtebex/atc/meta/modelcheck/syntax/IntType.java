/*
 * Integer type, printed as "int", whose default value is the literal 0. Every IntType equals every
 * other and hashes to 0.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

public class IntType extends Type {

	public String toString() {
		return "int";
	}

	public Expr getDefaultValue() {
		return new IntExpr(0);
	}

	public int hashCode() {
		return 0;
	}

	public boolean equals(Object obj) {
		return (obj instanceof IntType);
	}
}
