/*
 * Copies an expression tree bottom up: each compound node is rebuilt from the results of visiting
 * its children, keeping its operator, function or field name, while literals, identifiers and
 * GetPropertyExpr are returned as the same objects. Since leaves are not copied, an IdExpr shared
 * by several expressions stays shared in the result, and identity checks against it still hold. A
 * subclass overrides only the nodes it rewrites; every other node is copied around them, and
 * because children are visited through this, an override applies at any depth.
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

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Rebuilds each node from its visited children and returns leaves as they are. Subclasses
 * override only the nodes they rewrite.
 */
public class MapExprVisitor implements ExprVisitor<Expr> {

	@Override
	public Expr visit(BinaryExpr e) {
		// Java evaluates the arguments left to right, so the left operand is mapped before the
		// right; this matters to a subclass that keeps state between visits.
		return new BinaryExpr(e.left.accept(this), e.op, e.right.accept(this));
	}

	@Override
	public Expr visit(BoolExpr e) {
		return e;
	}

	@Override
	public Expr visit(FnCallExpr e) {
		List<Expr> args = new ArrayList<>();
		for (Expr arg : e.args) {
			args.add(arg.accept(this));
		}
		// Only the arguments are mapped; the function itself is carried over as it is.
		return new FnCallExpr(e.fn, args);
	}

	@Override
	public Expr visit(GetPropertyExpr e) {
		return e;
	}

	/**
	 * The same instance comes back, not a copy, so a subclass replaces variables by overriding
	 * this method.
	 */
	@Override
	public Expr visit(IdExpr e) {
		return e;
	}

	@Override
	public Expr visit(IfThenElseExpr e) {
		// The condition is mapped first, then the then branch, then the else branch.
		return new IfThenElseExpr(e.cond.accept(this), e.thenBranch.accept(this), e.elseBranch.accept(this));
	}

	@Override
	public Expr visit(IndexExpr e) {
		return new IndexExpr(e.expr.accept(this), e.index.accept(this));
	}

	@Override
	public Expr visit(IntExpr e) {
		return e;
	}

	@Override
	public Expr visit(NextExpr e) {
		return new NextExpr(e.expr.accept(this));
	}

	@Override
	public Expr visit(PrevExpr e) {
		// Delay is mapped before the initial value, matching the constructor's argument order.
		return new PrevExpr(e.delay.accept(this), e.init.accept(this));
	}

	@Override
	public Expr visit(ProjectExpr e) {
		return new ProjectExpr(e.expr.accept(this), e.field);
	}

	@Override
	public Expr visit(RealExpr e) {
		return e;
	}

	@Override
	public Expr visit(RecordExpr e) {
		// Hashtable refuses null values, so a subclass that maps a field to null makes put throw
		// NullPointerException.
		Map<String, Expr> fields = new Hashtable<>();
		for (Map.Entry<String, Expr> field : e.fields.entrySet()) {
			fields.put(field.getKey(), field.getValue().accept(this));
		}
		return new RecordExpr(fields);
	}

	@Override
	public Expr visit(UnaryExpr e) {
		return new UnaryExpr(e.op, e.expr.accept(this));
	}
}
