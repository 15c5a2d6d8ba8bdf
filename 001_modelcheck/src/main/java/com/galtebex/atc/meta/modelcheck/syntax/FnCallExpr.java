/*
 * Call of the named function on an argument list, whose reference is stored as passed; accept
 * dispatches to the visitor's FnCallExpr overload.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

import java.util.List;

public class FnCallExpr extends Expr {

	public final String fn;
	public final List<Expr> args;

	public FnCallExpr(String fn, List<Expr> args)  {
		this.fn = fn;
		this.args = args;
	}
	
	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}

}
