/*
 * Boolean type, printed as "bool", whose default value is the literal true. All BoolType instances
 * are equal and hash to 0.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

public class BoolType extends Type {

	public String toString() {
		return "bool";
	}

	public Expr getDefaultValue() {
		return new BoolExpr(true);
	}


	public int hashCode() {
		return 0;
	}

	public boolean equals(Object obj) {
		return (obj instanceof BoolType);
	}
}
