/*
 * Collects the identifiers reached while traversing an expression into a set, so repeats collapse;
 * getResult returns that live set, which further accept calls keep growing.
 */
package com.galtebex.atc.meta.modelcheck.visitors;

import com.galtebex.atc.meta.modelcheck.syntax.IdExpr;

import java.util.HashSet;
import java.util.Set;

public class GatherIdExprsVisitor extends IterExprVisitor {

	private Set<IdExpr> set = new HashSet<>();

	public Set<IdExpr> getResult() {
		return set;
	}

	@Override
	public Void visit(IdExpr e) {
		set.add(e);
		return null;
	}
}
