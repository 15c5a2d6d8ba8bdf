/*
 * Pairs a check's text with its expression. getId turns "no overflow" into "no_overflow", and
 * accept returns a new Check holding the visited expression.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class Check {
	public final String text;
	public final Expr expr;
	
	public Check(String text, Expr expr) {
		this.text = text;
		this.expr = expr;
	}
	
	public String getId() {
		return text.replaceAll(" ", "_");
	}
	
	public Check accept(ExprVisitor<Expr> visitor) {
		return new Check(text, expr.accept(visitor));
	}
}
