/*
 * One equation assigning an expression to an identifier. flattenRecords looks the left side up in
 * flattenMap. If it maps to a compound expression, flattenAssignments splits the assignment into
 * one equation per leaf field, and each resulting right side is rewritten with
 * FlattenRecordsVisitor.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.KindException;
import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;
import com.galtebex.atc.meta.modelcheck.visitors.FlattenRecordsVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Equation {
	private IdExpr lhs;
	private Expr rhs;
	public Equation(IdExpr lhs, Expr rhs) {
		this.lhs = lhs;
		this.rhs = rhs;
	}
	
	public IdExpr getLHS() {
		return lhs;
	}
	
	public Expr getRHS() {
		return rhs;
	}
	
	public List<Equation> flattenRecords(Map<IdExpr, Expr> flattenMap) {
		List<Equation> result = new ArrayList<Equation>();
		Expr compoundLhs = flattenMap.get(lhs);
		
		if( compoundLhs != null ) {
			List<Equation> eqs = flattenAssignments(lhs.getType(), compoundLhs, rhs);
	
			for(Equation eq : eqs) {
				result.add(eq.flattenExpr(flattenMap));
			}
			return result;
		} else {
			result.add(flattenExpr(flattenMap));
			return result;
		}

	}
	
	private List<Equation> flattenAssignments(Type lhsType, Expr lhs, Expr rhs) {
		List<Equation> result = new ArrayList<Equation>();
		
		// Walks the record type and the record expression together. For fields x and y, with left
		// side {x = a, y = b} and right side r, it yields a with ProjectExpr(r, x) and b with
		// ProjectExpr(r, y), nesting projections for deeper records.
		if( (lhsType instanceof RecordType) && (lhs instanceof RecordExpr) ) {
			RecordType rt = (RecordType) lhsType;
			RecordExpr record = (RecordExpr) lhs;
			
			for(String field : rt.getFieldNames()) {
				result.addAll(flattenAssignments(rt.getField(field), record.getField(field), new ProjectExpr(rhs, field)));
			}
			return result;
		} else if ( lhs instanceof IdExpr ) {
			IdExpr id = (IdExpr) lhs;
			result.add(new Equation(id, rhs));
			return result;
		} else {
			// Any left side that is neither a matching record nor an identifier raises
			// KindException.
			throw new KindException("Type error: Bad left-hand side in assignment flattening: " + lhs);
		}
	}
	
	private Equation flattenExpr(Map<IdExpr, Expr> flattenMap) {
		return accept(new FlattenRecordsVisitor(flattenMap));
	}
	
	public Equation accept(ExprVisitor<Expr> visitor) {
		// The left side is kept as is; only the right side is visited.
		return new Equation(lhs, rhs.accept(visitor));
	}
}
