/*
 * Base of the model's types; each concrete type supplies its default value expression.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

public abstract class Type {
	
	public abstract Expr getDefaultValue();

}
