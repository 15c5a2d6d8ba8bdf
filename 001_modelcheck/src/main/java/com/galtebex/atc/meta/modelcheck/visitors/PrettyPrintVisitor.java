/*
 * Renders an expression tree as text by appending to a single StringBuilder during traversal: call
 * accept on the root, then getString. Each visit appends its own node and recurses into children
 * in source order, so the nesting of the output follows the tree. The buffer is never cleared, so
 * reusing an instance concatenates output from several trees.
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

import java.util.Iterator;

public class PrettyPrintVisitor implements ExprVisitor<Void> {

	private final StringBuilder buf = new StringBuilder();

	public String getString() {
		return buf.toString();
	}

	@Override
	public Void visit(BinaryExpr e) {
		// Every binary node is wrapped in parentheses, so nested operands print as (x op (y op z))
		// and no precedence rules are needed.
		buf.append("(");
		e.left.accept(this);
		buf.append(" ");
		buf.append(e.op);
		buf.append(" ");
		e.right.accept(this);
		buf.append(")");
		return null;
	}

	@Override
	public Void visit(BoolExpr e) {
		buf.append(e.bool);
		return null;
	}

	@Override
	public Void visit(IdExpr e) {
		buf.append(e.id);
		return null;
	}

	@Override
	public Void visit(IntExpr e) {
		buf.append(e.i);
		return null;
	}

	@Override
	public Void visit(UnaryExpr e) {
		// The operator text is followed by a parenthesized operand; NOT applied to x gives not(x).
		buf.append(e.op);
		buf.append("(");
		e.expr.accept(this);
		buf.append(")");
		return null;
	}

	@Override
	public Void visit(ProjectExpr e) {
		e.expr.accept(this);
		buf.append(".");
		buf.append(e.field);
		return null;
	}

	@Override
	public Void visit(RealExpr e) {
		// Doubles use Java's formatting, so 0 prints as 0.0.
		buf.append(e.r);
		return null;
	}

	@Override
	public Void visit(RecordExpr e) {
		buf.append("[");
		// Fields print in the Hashtable's key order, not insertion order, and under their
		// lowercased names.
		for (Iterator<String> iterator = e.fields.keySet().iterator(); iterator.hasNext();) {
			String field = iterator.next();
			buf.append(field);
			buf.append(" : ");
			e.getField(field).accept(this);
			if (iterator.hasNext()) {
				buf.append(", ");
			}
		}
		buf.append("]");
		return null;
	}

	@Override
	public Void visit(GetPropertyExpr getPropertyExpr) {
		buf.append("Get_Property(");
		// A null path is appended as the text null.
		buf.append(getPropertyExpr.path);
		buf.append(", ");
		buf.append(getPropertyExpr.property);
		buf.append(")");
		return null;
	}

	@Override
	public Void visit(IfThenElseExpr e) {
		buf.append("if ");
		e.cond.accept(this);
		buf.append(" then ");
		e.thenBranch.accept(this);
		// Only the else branch is parenthesized.
		buf.append(" else (");
		e.elseBranch.accept(this);
		buf.append(")");
		return null;
	}

	@Override
	public Void visit(IndexExpr e) {
		e.expr.accept(this);
		buf.append("[");
		e.index.accept(this);
		buf.append("]");
		return null;
	}

	@Override
	public Void visit(NextExpr n) {
		buf.append("next(");
		n.expr.accept(this);
		buf.append(")");
		return null;
	}

	@Override
	public Void visit(PrevExpr prevExpr) {
		buf.append("prev(");
		// The delay is printed first, then the initial value.
		prevExpr.delay.accept(this);
		buf.append(", ");
		prevExpr.init.accept(this);
		buf.append(")");
		return null;
	}

	@Override
	public Void visit(FnCallExpr e) {
		buf.append(e.fn);
		buf.append("(");
		
		// The separator is written only between arguments, so zero arguments print as fn() and
		// there is no trailing comma.
		for(Iterator<Expr> iterator = e.args.iterator(); iterator.hasNext(); ) {
			iterator.next().accept(this);
			
			if(iterator.hasNext()) {
				buf.append(", ");
			}
		}
				
		buf.append(")");
		return null;
	}
}
