/*
 * Visitor over the expression syntax, with one visit overload per expression class and a result
 * type T chosen by the implementation. Each expression's accept passes itself to the overload for
 * its own class. Adding an expression class therefore means adding an overload here and handling
 * it in every implementation. PrettyPrintVisitor uses Void and returns null, while the rewriting
 * visitors return Expr.
 */
package com.galtebex.atc.meta.modelcheck.visitors;

import com.galtebex.atc.meta.modelcheck.syntax.BinaryExpr;
import com.galtebex.atc.meta.modelcheck.syntax.BoolExpr;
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

public interface ExprVisitor<T> {

	T visit(BinaryExpr e);
	
	T visit(BoolExpr e);
	
	T visit(FnCallExpr e);

	/**
	 * EvaluateGetPropertyVisitor resolves these nodes to property values.
	 */
	T visit(GetPropertyExpr getPropertyExpr);
	
	T visit(IdExpr id);
	
	T visit(IfThenElseExpr i);
	
	T visit(IndexExpr i);
	
	T visit(IntExpr i);
	
	T visit(NextExpr n);

	T visit(PrevExpr prevExpr);
	
	T visit(ProjectExpr p);
	
	T visit(RealExpr r);

	T visit(RecordExpr rec);
	
	T visit(UnaryExpr unaryExpr);
}
