package com.galtebex.atc.meta.modelcheck.syntax;

/**
 * The type of an ill-typed expression, once its error is reported.
 */
public class ErrorType extends Type {

	public String toString() {
		return "error";
	}

	/**
	 * An ill-typed expression has no value.
	 */
	public Expr getDefaultValue() {
		return null;
	}
}
