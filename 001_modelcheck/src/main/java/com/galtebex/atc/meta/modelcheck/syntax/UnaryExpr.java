/*
 * A node applying a unary operator to one operand; accept dispatches to the visitor's UnaryExpr
 * overload, as the other nodes do.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class UnaryExpr extends Expr {
	public final UnaryOp op;
	public final Expr expr;

	public UnaryExpr(UnaryOp op, Expr expr) {
		this.op = op;
		this.expr = expr;
	}

	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
