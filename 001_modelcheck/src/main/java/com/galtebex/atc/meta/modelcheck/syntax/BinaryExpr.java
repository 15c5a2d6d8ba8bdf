/*
 * A binary operator node whose accept passes itself to the visitor's BinaryExpr overload, which
 * then reaches both operands.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class BinaryExpr extends Expr {
	public final Expr left;
	public final BinaryOp op;
	public final Expr right;

	public BinaryExpr(Expr left, BinaryOp op, Expr right) {
		this.left = left;
		this.op = op;
		this.right = right;
	}

	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
