/*
 * Identifier reference that carries a type and an originalName; the two-argument constructor sets
 * originalName to the id. Neither this class nor Expr overrides equals, so map lookups keyed by
 * IdExpr, as in Equation.flattenRecords, match by object identity.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

public class IdExpr extends Expr {
	public final String id;
	public final Type type;
	public final String originalName;

	public IdExpr(String id, Type type, String originalName) {
		this.id = id;
		this.type = type;
		this.originalName = originalName;
	}
	
	public IdExpr(String id, Type type) {
		this(id, type, id);
	}

	public String getId() {
		return id;
	}
	
	public Type getType() {
		return type;
	}
	
	public String getOriginalName() {
		return originalName;
	}
	
	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}
}
