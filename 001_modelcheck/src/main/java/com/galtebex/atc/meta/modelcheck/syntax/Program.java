package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.IndentedBuffer;
import com.galtebex.atc.meta.modelcheck.visitors.FlattenRecordsVisitor;
import com.galtebex.atc.meta.modelcheck.visitors.GatherIdExprsVisitor;
import com.galtebex.atc.meta.modelcheck.visitors.MapExprVisitor;
import com.galtebex.atc.meta.modelcheck.visitors.RemovePrevVisitor;
import com.galtebex.atc.meta.modelcheck.visitors.TypeInferenceVisitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the variables, defining equations and checks of one model, rewrites them into a form for
 * k-induction, and prints it as a single Lustre node.
 */
public class Program {

	private List<IdExpr> variables = new ArrayList<>();
	private List<Equation> equations = new ArrayList<>();
	private List<Check> checks = new ArrayList<>();
	
	// specially marked variables that represent things we want to prove
	private List<IdExpr> properties = new ArrayList<>();

	public void addVariable(IdExpr v) {
		variables.add(v);
	}

	public List<IdExpr> getVariables() {
		// protect against aliasing
		return Collections.unmodifiableList(variables);
	}

	public void addEquation(Equation e) {
		equations.add(e);
	}

	public void addCheck(String text, Expr c) {
		checks.add(new Check(text, c));		
	}
	
	/**
	 * Convert this program to a form suitable for verification with k-induction
	 */
	public void convertToKind() {
		// first desugar records into scalars
		flattenRecords();
		
		// second desugar prev
		removePrev();
		
		// third constraint checks into properties
		convertChecks();
	}

	/*
	 * remove all records from the program by replacing record valued expressions
	 * with a list of scalar expressions
	 */
	public void flattenRecords() {
		// The scalar ids of each record come from a set, so the order in which they join the
		// variable list is not fixed.
		List<IdExpr> flatVariables = new ArrayList<>();
		Map<IdExpr, Expr> flattenMap = new Hashtable<>();
		
		for(IdExpr v : variables) {
			if(v.getType() instanceof RecordType) {
				RecordType rt = (RecordType) v.getType();
				Expr flatExpr = rt.createFlattenedExpr(v.getId(), v.getOriginalName());
				flatVariables.addAll(getIdExprs(flatExpr));
				// Keyed by the record variable itself; FlattenRecordsVisitor replaces each
				// occurrence with this expression.
				flattenMap.put(v, flatExpr);
			}
			else {
				flatVariables.add(v);
			}
		}
		
		// Record variables are dropped here; only their scalar parts remain declared.
		variables = flatVariables;
		
		List<Equation> flatEquations = new ArrayList<>();
		for(Equation eq : equations) {
			// One record equation may expand into several scalar equations.
			flatEquations.addAll(eq.flattenRecords(flattenMap));
		}
		
		equations = flatEquations;
		
		// Checks use the same map so they refer to the new scalar ids rather than the removed
		// record variables.
		mapChecks(new FlattenRecordsVisitor(flattenMap));
	}
	
	public void removePrev() {
		mapExprs(new RemovePrevVisitor());
	}
	
	/**
	 * Only right-hand sides and checks are rewritten; equation left-hand sides stay as they are.
	 */
	private void mapExprs(MapExprVisitor visitor) {
		mapEquationExprs(visitor);
		mapChecks(visitor);
	}
	
	private void mapEquationExprs(MapExprVisitor visitor) {
		List<Equation> newEquations = new ArrayList<>();
		for(Equation eq : equations) {
			newEquations.add(new Equation(eq.getLHS(), eq.getRHS().accept(visitor)));
		}
		equations = newEquations;
	}
	
	private void mapChecks(MapExprVisitor visitor) {
		List<Check> newChecks = new ArrayList<>();
		for(Check c : checks) {
			newChecks.add(c.accept(visitor));
		}
		checks = newChecks;
	}
	
	private Set<IdExpr> getIdExprs(Expr e) {
		GatherIdExprsVisitor visitor = new GatherIdExprsVisitor();
		e.accept(visitor);
		return visitor.getResult();
	}
	
	private void convertChecks() {		
		for(Check c : checks) {
			// Each check becomes a new boolean variable defined by the check expression and listed
			// as a property. Its text is passed along with it.
			IdExpr v = new IdExpr(c.getId(), new BoolType(), c.text);
			addVariable(v);
			addEquation(new Equation(v, c.expr));
			properties.add(v);
		}
		
		// Checks are emptied once they live on as properties, so a second call adds nothing.
		checks = new ArrayList<>();
	}
		
	/**
	 * Check all equations and checks in this program for type errors.
	 * 
	 * @return a list of human readable errors
	 */
	public List<String> checkTypes() {
		TypeInferenceVisitor visitor = new TypeInferenceVisitor();
		
		for(Equation eq : equations) {
			// A right-hand side must have the declared type of its left-hand side. Mismatches are
			// collected, not thrown.
			visitor.check(eq.getLHS().getType(), eq.getRHS().accept(visitor), eq.getRHS());
		}
		
		for(Check c : checks) {
			// Every check must be boolean.
			visitor.check(new BoolType(), c.expr.accept(visitor), c.expr);
		}
		
		return visitor.getErrors();
	}
	
	/**
	 * convert this program to lustre text
	 * 
	 * @return string of lustre program
	 */
	public String toText() {
		IndentedBuffer buf = new IndentedBuffer();
		// The built-in abs node is printed before top so top can call it.
		printBuiltinNodes(buf);
		printNodeHeader(buf);
		printAssignedVariables(buf);
		printEquationsAndChecks(buf);
		return buf.toString();
		
	}

	private void printBuiltinNodes(IndentedBuffer buf) {
		buf.println("node abs(in : real) returns (out : real);");
		buf.println("let");
		buf.println("  out = if (in > 0.0) then in else -in;");
		buf.println("tel;");
		buf.newline();
	}

	/*
	 * print out a single node that has all unassigned variables as input and no
	 * output
	 */
	private void printNodeHeader(IndentedBuffer buf) {
		buf.println("node top(");
		buf.indent();

		// Variables with no defining equation become inputs of top. ";" goes only between entries.
		// With none, the parentheses enclose just a blank line.
		for (Iterator<IdExpr> iterator = getUnassignedVariables().iterator(); iterator.hasNext();) {
			IdExpr v = iterator.next();
			buf.print(v.getId() + " : " + v.getType());
			if (iterator.hasNext()) {
				buf.println(";");
			}
		}

		buf.newline();

		buf.unindent();
		buf.println(") returns ();");
	}

	/*
	 * get a list of unassigned variables
	 */
	private List<IdExpr> getUnassignedVariables() {
		List<IdExpr> result = new ArrayList<>();

		for (IdExpr v : variables) {
			if (!isAssigned(v)) {
				result.add(v);
			}
		}

		return result;
	}

	/*
	 * get a list of assigned variables
	 */
	private List<IdExpr> getAssignedVariables() {
		List<IdExpr> result = new ArrayList<>();

		for (IdExpr v : variables) {
			if (isAssigned(v)) {
				result.add(v);
			}
		}

		return result;
	}

	/*
	 * does this variable appear as the left hand side of an equation?
	 */
	private boolean isAssigned(IdExpr v) {
		for (Equation eq : equations) {
			// Matching relies on IdExpr.equals, and every call scans all equations.
			if (v.equals(eq.getLHS())) {
				return true;
			}
		}

		return false;
	}

	/*
	 * print any variables that have been assigned to
	 */
	private void printAssignedVariables(IndentedBuffer buf) {
		buf.println("var");
		buf.indent();

		for (IdExpr v : getAssignedVariables()) {
			buf.println(v.getId() + " : " + v.getType() + ";");
		}

		buf.unindent();
		buf.newline();
	}

	private void printEquationsAndChecks(IndentedBuffer buf) {
		buf.println("let");
		buf.indent();

		// print out equations
		for (Equation eq : equations) {
			buf.println(eq.getLHS().getId() + " = " + eq.getRHS() + ";");
		}

		buf.newline();

		// print out properties from checks
		for (IdExpr v : properties) {
			// Each converted check is emitted as a "--%PROPERTY name;" annotation inside the node
			// body.
			buf.println("--%PROPERTY " + v.getId() + ";");
		}

		buf.unindent();
		buf.println("tel;");
	}
}
