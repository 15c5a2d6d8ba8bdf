/*
 * Walks an expression tree depth first and returns null from every node, so it exists only for its
 * side effects in subclasses. Each compound node sends this same visitor into its children, so an
 * override in a subclass takes effect at every depth. Literals, identifiers and GetPropertyExpr
 * are leaves and stop the walk. A subclass that overrides a compound node must visit its children
 * itself, or call the super method, or the walk stops below that node.
 */
package com.galtebex.atc.meta.modelcheck.visitors;

import com.galtebex.atc.meta.modelcheck.syntax.BinaryExpr;
import com.galtebex.atc.meta.modelcheck.syntax.BoolExpr;
import com.galtebex.atc.meta.modelcheck.syntax.Expr;
import com.galtebex.atc.meta.modelcheck.syntax.FnCallExpr;
import com.galtebex.atc.meta.modelcheck.syntax.GetPropertyExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IdExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IfThenElseExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IndexExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IntExpr;
import com.galtebex.atc.meta.modelcheck.syntax.NextExpr;
import com.galtebex.atc.meta.modelcheck.syntax.PrevExpr;
import com.galtebex.atc.meta.modelcheck.syntax.ProjectExpr;
import com.galtebex.atc.meta.modelcheck.syntax.RealExpr;
import com.galtebex.atc.meta.modelcheck.syntax.RecordExpr;
import com.galtebex.atc.meta.modelcheck.syntax.UnaryExpr;

/**
 * Visits every child of every node and returns nothing. Subclasses override the nodes they look
 * at.
 */
public class IterExprVisitor implements ExprVisitor<Void> {

	/**
	 * The left operand is visited before the right, so a subclass that records what it meets sees
	 * them in source order.
	 */
	@Override
	public Void visit(BinaryExpr e) {
		e.left.accept(this);
		e.right.accept(this);
		return null;
	}

	@Override
	public Void visit(BoolExpr e) {
		return null;
	}

	@Override
	public Void visit(FnCallExpr e) {
		for (Expr arg : e.args) {
			arg.accept(this);
		}
		return null;
	}

	/**
	 * Treated as a leaf; nothing inside a property lookup is visited.
	 */
	@Override
	public Void visit(GetPropertyExpr e) {
		return null;
	}

	@Override
	public Void visit(IdExpr e) {
		return null;
	}

	/**
	 * Order is condition, then branch, then else branch; both branches are always visited.
	 */
	@Override
	public Void visit(IfThenElseExpr e) {
		e.cond.accept(this);
		e.thenBranch.accept(this);
		e.elseBranch.accept(this);
		return null;
	}

	@Override
	public Void visit(IndexExpr e) {
		e.expr.accept(this);
		e.index.accept(this);
		return null;
	}

	@Override
	public Void visit(IntExpr e) {
		return null;
	}

	@Override
	public Void visit(NextExpr e) {
		e.expr.accept(this);
		return null;
	}

	/**
	 * The delay is visited before the initial value, the order the two appear in prev(delay,
	 * init).
	 */
	@Override
	public Void visit(PrevExpr e) {
		e.delay.accept(this);
		e.init.accept(this);
		return null;
	}

	@Override
	public Void visit(ProjectExpr e) {
		e.expr.accept(this);
		return null;
	}

	@Override
	public Void visit(RealExpr e) {
		return null;
	}

	/**
	 * Fields are visited in whatever order e.fields yields its values, which need not be the order
	 * they were written in.
	 */
	@Override
	public Void visit(RecordExpr e) {
		for (Expr field : e.fields.values()) {
			field.accept(this);
		}
		return null;
	}

	@Override
	public Void visit(UnaryExpr e) {
		e.expr.accept(this);
		return null;
	}
}
