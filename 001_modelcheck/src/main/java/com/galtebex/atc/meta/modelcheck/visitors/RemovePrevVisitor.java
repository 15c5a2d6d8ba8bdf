/*
 * Rewrites prev into the arrow and pre operators, visiting both arguments first so nested prev
 * terms are rewritten too.
 */
package com.galtebex.atc.meta.modelcheck.visitors;

import com.galtebex.atc.meta.modelcheck.syntax.BinaryExpr;
import com.galtebex.atc.meta.modelcheck.syntax.BinaryOp;
import com.galtebex.atc.meta.modelcheck.syntax.Expr;
import com.galtebex.atc.meta.modelcheck.syntax.PrevExpr;
import com.galtebex.atc.meta.modelcheck.syntax.UnaryExpr;
import com.galtebex.atc.meta.modelcheck.syntax.UnaryOp;

public class RemovePrevVisitor extends MapExprVisitor {

	/*
	 * x = prev(d, i) ---> x = i -> pre(d)
	 */
	@Override
	public Expr visit(PrevExpr e) {		
		// For example, prev(prev(x, 0), 1) becomes 1 -> pre(0 -> pre(x)).
		return new BinaryExpr(e.init.accept(this), BinaryOp.ARROW, new UnaryExpr(UnaryOp.PRE, e.delay.accept(this)));
	}

}
