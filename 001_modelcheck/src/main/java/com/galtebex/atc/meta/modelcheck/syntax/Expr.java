/*
 * Base of the expression tree. Subclasses implement accept for visitor dispatch, and toString
 * renders any expression by running a PrettyPrintVisitor over it.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;
import com.galtebex.atc.meta.modelcheck.visitors.PrettyPrintVisitor;

public abstract class Expr {
	abstract public <T> T accept(ExprVisitor<T> visitor);
	
	public String toString() {
		PrettyPrintVisitor visitor = new PrettyPrintVisitor();
		accept(visitor);
		return visitor.getString();
	}
}
