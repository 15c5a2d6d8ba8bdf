/*
 * Carries the pending field projections down the tree as an immutable stack, so each visitor
 * instance is fixed and a new one is built whenever a projection is pushed, popped or cleared.
 * Program builds the map from each record variable to its flattened record expression and applies
 * this visitor to its checks.
 */
package com.galtebex.atc.meta.modelcheck.visitors;

import com.galtebex.atc.meta.modelcheck.KindException;
import com.galtebex.atc.meta.modelcheck.syntax.Expr;
import com.galtebex.atc.meta.modelcheck.syntax.FnCallExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IdExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IfThenElseExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IndexExpr;
import com.galtebex.atc.meta.modelcheck.syntax.ProjectExpr;
import com.galtebex.atc.meta.modelcheck.syntax.RecordExpr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * Transform record valued expressions into scalar valued ones. Uses the flatten map
 * to rewrite variables of type record. After substitution, the resulting expression
 * should be scalar.
 */
public class FlattenRecordsVisitor extends MapExprVisitor {

	private final Map<IdExpr, Expr> map;
	private final ProjectionList projections;

	/**
	 * Singly linked stack whose head is the projection to apply next; a null list means no
	 * projection is pending.
	 */
	private class ProjectionList {
		public final String head;
		public final ProjectionList tail;

		ProjectionList(String head, ProjectionList tail) {
			this.head = head;
			this.tail = tail;
		}
	}

	private FlattenRecordsVisitor(Map<IdExpr, Expr> map, ProjectionList projections) {
		this.map = map;
		this.projections = projections;
	}
	
	public FlattenRecordsVisitor(Map<IdExpr, Expr> map) {
		this(map, null);
	}
	
	FlattenRecordsVisitor withProjection(String projection) {
		return new FlattenRecordsVisitor(map, new ProjectionList(projection, projections));
	}

	FlattenRecordsVisitor removeProjection() {
		return new FlattenRecordsVisitor(map, projections.tail);
	}

	FlattenRecordsVisitor emptyProjections() {
		return new FlattenRecordsVisitor(map);
	}
	
	@Override
	public Expr visit(IdExpr e) {
		if(map.containsKey(e)) {
			// The replacement is visited with the current projections, so a projected record
			// variable resolves to the selected scalar field.
			return map.get(e).accept(this);
		}
		else {
			return e;
		}
	}

	@Override
	public Expr visit(ProjectExpr e) {
		// For r.a.b, the outer projection pushes b and the inner one pushes a, so a is on top when
		// r is reached and is applied first, then b.
		return e.expr.accept(withProjection(e.field));
	}

	@Override
	public Expr visit(RecordExpr e) {
		if(projections == null) {
			// A record reached with no projection pending cannot become a scalar.
			throw new KindException("Internal type error: record value remaining during record flattening");
		}
		
		String projection = projections.head;

		if(e.hasField(projection)) {
			// Pops the applied projection and continues into the field's expression, which may be
			// another record that takes the next projection.
			return e.getField(projection).accept(removeProjection());
		}
		else {
			throw new KindException("Internal type error: projecting on field which does not exist in record");
		}
	}

	/**
	 * The branches keep the projections, so (if c then r1 else r2).a becomes if c then r1.a else
	 * r2.a, each branch then flattened.
	 */
	@Override
	public Expr visit(IfThenElseExpr e) {
		// when we cross a boolean boundary, we shouldn't have any projections left
		return new IfThenElseExpr(e.cond.accept(emptyProjections()), e.thenBranch.accept(this), e.elseBranch.accept(this));
	}
	
	@Override
	public Expr visit(IndexExpr e) {
		// Index and call expressions are rebuilt with flattened children only when unprojected; a
		// projection into their result throws.
		if(projections == null) {
			return new IndexExpr(e.expr.accept(this), e.index.accept(this));
		}
		
		throw new KindException("Flattening of index expressions not supported.");
	}
	
	@Override
	public Expr visit(FnCallExpr e) {
		if(projections == null) {
			List<Expr> flatArgs = new ArrayList<>();
			
			for(Expr arg : e.args) {
				flatArgs.add(arg.accept(this));
			}
			
			return new FnCallExpr(e.fn, flatArgs);
		}
		
		throw new KindException("Flattening of function calls not supported.");
	}
}
