/*
 * Scalar real type that prints as "real" and defaults to 0; all instances are equal and share one
 * constant hash.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

public class RealType extends Type {
	
	@Override
	public String toString() {
		return "real";
	}
	
	@Override
	public Expr getDefaultValue() {
		return new RealExpr(0);
	}

	@Override
	public int hashCode() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof RealType;
	}
}
