/*
 * Expression holding a path string and a property string; accept dispatches to the visitor's
 * GetPropertyExpr overload.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class GetPropertyExpr extends Expr {

	public final String path;
	public final String property;

	public GetPropertyExpr(String path, String property) {
		this.path = path;
		this.property = property;
	}
	
	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
