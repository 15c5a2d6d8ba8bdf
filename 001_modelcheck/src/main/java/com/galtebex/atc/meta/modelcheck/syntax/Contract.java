/*
 * Collects a contract's assumptions, guarantees, equations and typed parameters.
 * instantiateParameters type-checks the supplied values with TypeInferenceVisitor and then
 * substitutes them through accept. accept builds a new Contract: it visits every assumption,
 * guarantee and equation right-hand side and copies the parameters over. getAssumption and
 * getGuarantee each fold their list into one AND expression.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.modelcheck.KindException;
import com.galtebex.atc.meta.modelcheck.visitors.ExprVisitor;
import com.galtebex.atc.meta.modelcheck.visitors.SubstitutionVisitor;
import com.galtebex.atc.meta.modelcheck.visitors.TypeInferenceVisitor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class Contract {
	private final List<Expr> assumptions = new ArrayList<Expr>();
	private final List<Expr> guarantees = new ArrayList<Expr>();
	private final List<Equation> equations = new ArrayList<Equation>();
	private final Map<String, Type> parameters = new Hashtable<String, Type>();

	public void addAssumption(Expr expr) {
		assumptions.add(expr);
	}

	public void addGuarantee(Expr expr) {
		guarantees.add(expr);
	}

	public void addEquation(IdExpr v, Expr e) {
		addEquation(new Equation(v, e));
	}

	public void addEquation(Equation eq) {
		equations.add(eq);
	}

	public void addParameter(String id, Type ty) {
		// Names are stored lower-cased, so instantiateParameters matches only map keys that are
		// lower-case too.
		parameters.put(id.toLowerCase(), ty);
	}

	public Contract instantiateParameters(Map<String, Expr> map) {
		// first, make sure we've got a type match for each supplied parameter
		Map<String, Expr> substitution = new Hashtable<String, Expr>();
		// Parameters missing from the map stay unsubstituted, and map entries that name no
		// declared parameter are ignored.
		for(String id : parameters.keySet()) {
			if( map.containsKey(id) ) {
				Expr v = map.get(id);
				Type vType = v.accept(new TypeInferenceVisitor());
				Type expectedType = parameters.get(id);
				// Any type mismatch aborts with KindException before anything is substituted.
				if( !expectedType.equals(vType) ) {
					throw new KindException("Attempting to instantiate parameter " + id
							+ " of type " + expectedType
							+ " with value of type " + vType);
				}
				
				substitution.put(id, v);
			}
		}
		
		// The result is a new Contract; the lists of this one are not modified.
		return accept(new SubstitutionVisitor(substitution));
	}

	public Contract accept(ExprVisitor<Expr> visitor) {
		Contract result = new Contract();
		for(Expr e : assumptions) {
			result.addAssumption(e.accept(visitor));
		}
		for(Expr e : guarantees) {
			result.addGuarantee(e.accept(visitor));
		}
		for(Equation eq : equations) {
			result.addEquation(eq.accept(visitor));
		}
		for(Map.Entry<String, Type> entry : parameters.entrySet()) {
			result.addParameter(entry.getKey(), entry.getValue());
		}
		return result;
	}

	public Expr getAssumption() {
		return conjoin(assumptions);
	}

	public Expr getGuarantee() {
		return conjoin(guarantees);
	}

	public List<Equation> getEquations() {
		return equations;
	}

	/**
	 * Folds from the literal true. For [a, b] the result is (b and (a and true)), and an empty
	 * list yields just true.
	 */
	private Expr conjoin(List<Expr> exprs) {
		Expr result = new BoolExpr(true);
		for(Expr e : exprs) {
			result = new BinaryExpr(e, BinaryOp.AND, result);
		}
		return result;
	}
}
