/*
 * Infers a type for each expression node by walking the tree bottom-up: each visit method first
 * asks its children for their types through accept, checks them against the operator's rule, and
 * returns the node's own type. Mismatches become messages in one error list shared by every call
 * on the same instance and read back through getErrors. The shared ErrorType value marks a subtree
 * that has already been reported, so check and the arithmetic cases let it through without adding
 * follow-on messages.
 */
package com.galtebex.atc.meta.modelcheck.visitors;

import com.galtebex.atc.meta.modelcheck.syntax.BinaryExpr;
import com.galtebex.atc.meta.modelcheck.syntax.BoolExpr;
import com.galtebex.atc.meta.modelcheck.syntax.BoolType;
import com.galtebex.atc.meta.modelcheck.syntax.ErrorType;
import com.galtebex.atc.meta.modelcheck.syntax.Expr;
import com.galtebex.atc.meta.modelcheck.syntax.FnCallExpr;
import com.galtebex.atc.meta.modelcheck.syntax.GetPropertyExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IdExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IfThenElseExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IndexExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IntExpr;
import com.galtebex.atc.meta.modelcheck.syntax.IntType;
import com.galtebex.atc.meta.modelcheck.syntax.NextExpr;
import com.galtebex.atc.meta.modelcheck.syntax.PrevExpr;
import com.galtebex.atc.meta.modelcheck.syntax.ProjectExpr;
import com.galtebex.atc.meta.modelcheck.syntax.RealExpr;
import com.galtebex.atc.meta.modelcheck.syntax.RealType;
import com.galtebex.atc.meta.modelcheck.syntax.RecordExpr;
import com.galtebex.atc.meta.modelcheck.syntax.RecordType;
import com.galtebex.atc.meta.modelcheck.syntax.Type;
import com.galtebex.atc.meta.modelcheck.syntax.UnaryExpr;

import java.util.ArrayList;
import java.util.List;

public class TypeInferenceVisitor implements ExprVisitor<Type> {
  /**
   * Never cleared, so reusing an instance keeps the messages from expressions typed earlier.
   */
  private List<String> errors = new ArrayList<>();
  
  public List<String> getErrors() {
    return errors;
  }

  // Error types are already reported, so they are not checked again
  public void check(Type expected, Type actual, Expr expr) {
    if (expected instanceof ErrorType || actual instanceof ErrorType) {
      return;
    }
    // Only records a message; each caller still chooses which type to return.
    if (!expected.equals(actual)) {
      errors.add("Type error in expression: " + expr +
          ", expected type " + expected +
          ", but found type " + actual + ".");
    }
  }

  /**
   * Single shared instances, returned by every visit that yields a fixed type.
   */
  private static final Type boolType = new BoolType();
  private static final Type intType = new IntType();
  private static final Type realType = new RealType();
  private static final Type errorType = new ErrorType();

  @Override
  public Type visit(BinaryExpr e) {
    Type leftType = e.left.accept(this);
    Type rightType = e.right.accept(this);
    switch (e.op) {
    case PLUS:
    case MINUS:
    case MULTIPLY:
    case DIVIDE:
    case GREATER:
    case LESS:
    case GREATEREQUAL:
    case LESSEQUAL:
      // The left operand decides the result. For int + real, check(int, real) reports a mismatch
      // and the node is still typed int; for int < int the result is bool. An ErrorType left
      // operand passes here and is returned for arithmetic operators.
      if (leftType instanceof IntType || leftType instanceof RealType
          || leftType instanceof ErrorType) {
        check(leftType, rightType, e);
        if (e.op.isRelational()) {
          return boolType;
        } else {
          return leftType;
        }
      } else {
        errors.add("Type error in expression: " + e +
            ", expected type int or real" +
            ", but found type " + leftType + ".");
        return errorType;
      }
    case EQUAL:
    case NOTEQUAL:
      check(leftType, rightType, e);
      return boolType;
    case OR:
    case AND:
    case IMPLIES:
    case IFF:
    case U:
    case V:
      // Logical and temporal operators require both operands to be bool, and each wrong side is
      // reported separately.
      check(boolType, leftType, e);
      check(boolType, rightType, e);
      return boolType;
    case ARROW:
      // Both sides must have the same type, and the node takes the left side's type.
      check(leftType, rightType, e);
      return leftType;
    case MODULUS:
    case INTDIVIDE:
      check(intType, leftType, e);
      check(intType, rightType, e);
      return intType;
    default:
      errors.add("Internal error: Unhandled binary operator during type checking: " +
          e.op);
      return errorType;
    }
  }

  @Override
  public Type visit(BoolExpr e) {
    return boolType;
  }

  @Override
  public Type visit(IdExpr e) {
    // The type is read from the node itself, so the identifier must already have been resolved;
    // null means it never was.
    if (e.getType() != null) {
      return e.getType();
    }
    errors.add("Unknown variable: " + e.getId());
    return errorType;
  }

  @Override
  public Type visit(IntExpr e) {
    return intType;
  }

  @Override
  public Type visit(UnaryExpr e) {
    Type type = e.expr.accept(this);
    switch (e.op) {
    case MINUS:
      if (type instanceof IntType || type instanceof RealType
          || type instanceof ErrorType) {
        return type;
      } else {
        errors.add("Type error in expression: " + e +
            ", expected type int or real" +
            ", but found type " + type + ".");
        return errorType;
      }
    case NOT:
    case X:
    case G:
    case F:
    case NEVER:
      check(boolType, type, e);
      return boolType;
    case PRE:
      // The operand type passes through unchanged, with no check.
      return type;
    default:
      errors.add("Internal error: Unhandled unary operator during type checking: " +
          e.op);
      return errorType;
    }
  }

  @Override
  public Type visit(ProjectExpr e) {
    Type sub = e.expr.accept(this);
    // Stops here so a failed operand does not produce a second message about the missing field.
    if (sub instanceof ErrorType) {
      return errorType;
    }
    if (sub instanceof RecordType) {
      RecordType rt = (RecordType) sub;
      Type fieldType = rt.getField(e.field);
      if (fieldType != null) {
        return fieldType;
      }
    }
    errors.add("Type error in expression: " + e +
        ", expected record type with field " + e.field +
        ", but found type " + sub + ".");
    return errorType;
  }

  @Override
  public Type visit(RealExpr e) {
    return realType;
  }

  @Override
  public Type visit(RecordExpr e) {
    RecordType rt = new RecordType();
    // The first field with an error aborts the whole record, discarding the fields already added.
    for (String field : e.fields.keySet()) {
      Type fieldType = e.getField(field).accept(this);
      if (fieldType instanceof ErrorType) {
        return errorType;
      }
      rt.addField(field, fieldType);
    }
    return rt;
  }

  @Override
  public Type visit(GetPropertyExpr e) {
    errors.add(
        "Internal error: Typing not supported for Get_Property expressions");
    return errorType;
  }

  @Override
  public Type visit(IfThenElseExpr e) {
    // The condition is only checked and its type is discarded; the node takes the then-branch
    // type, or errorType if that branch failed.
    check(boolType, e.cond.accept(this), e);
    Type thenType = e.thenBranch.accept(this);
    Type elseType = e.elseBranch.accept(this);
    check(thenType, elseType, e);
    return thenType;
  }

  @Override
  public Type visit(IndexExpr e) {
    errors.add("Internal error: Typing for arrays not supported");
    // The index is still visited, so errors inside it are reported even though the node is always
    // typed errorType.
    check(intType, e.index.accept(this), e);
    return errorType;
  }

  @Override
  public Type visit(NextExpr e) {
    return e.expr.accept(this);
  }

  @Override
  public Type visit(PrevExpr e) {
    // The delayed value's type wins, and the initial value must match it.
    Type delayType = e.delay.accept(this);
    Type initType = e.init.accept(this);
    check(delayType, initType, e);
    return delayType;
  }

  @Override
  public Type visit(FnCallExpr e) {
    // Each argument must be real and the result is always real; with no arguments, real is
    // returned without any message.
    for (Expr arg : e.args) {
      check(realType, arg.accept(this), e);
    }
    return realType;
  }

}
