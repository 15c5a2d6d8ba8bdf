/*
 * Replaces identifiers with expressions from a map keyed by lowercased names, so the keys must be
 * lowercase to match; replacements are returned without being visited again.
 */
package com.galtebex.atc.meta.modelcheck.visitors;

import com.galtebex.atc.meta.modelcheck.syntax.Expr;
import com.galtebex.atc.meta.modelcheck.syntax.IdExpr;

import java.util.Map;

public class SubstitutionVisitor extends MapExprVisitor {
	
	private final Map<String, Expr> map;
	
	public SubstitutionVisitor(Map<String, Expr> map) {		
		this.map = map;
	}
	
	@Override
	public Expr visit(IdExpr e) {
		String id = e.id.toLowerCase();
		if(map.containsKey(id)) {
			return map.get(id);
		}
		else {
			return e;
		}
	}
}
