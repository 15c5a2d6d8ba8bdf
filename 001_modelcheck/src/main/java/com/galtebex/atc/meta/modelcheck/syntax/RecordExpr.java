/*
 * Immutable record literal that maps field names to expressions and matches names without regard
 * to case.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;

public class RecordExpr extends Expr {
	
	public final Map<String, Expr> fields;
	
	/**
	 * Keys are lowercased into a Hashtable, so names differing only in case collapse to one entry,
	 * and a null key or value throws NullPointerException.
	 */
	public RecordExpr(Map<String, Expr> fields) {
		// case insensitive hash
		Map<String, Expr> copy = new Hashtable<>();
		for(Map.Entry<String, Expr> e : fields.entrySet()) {
			copy.put(e.getKey().toLowerCase(), e.getValue());
		}
		
		// protect against aliasing
		this.fields = Collections.unmodifiableMap(copy);
	}
	
	public Expr getField(String field) {
		// Returns null when the field is absent.
		return fields.get(field.toLowerCase());
	}
	
	public boolean hasField(String field) {
		return fields.containsKey(field.toLowerCase());
	}

	@Override
	public <T> T accept(ExprVisitor<T> visitor) {
		return visitor.visit(this);
	}

}
