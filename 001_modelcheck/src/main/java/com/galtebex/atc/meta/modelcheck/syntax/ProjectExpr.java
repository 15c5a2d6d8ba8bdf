package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

/**
 * Field access expr.field; the field is matched ignoring case, as RecordExpr and RecordType do.
 */
public class ProjectExpr extends Expr {
	public final Expr expr;
	public final String field;

	public ProjectExpr(Expr expr, String field) {
		this.expr = expr;
		this.field = field;
	}

	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
