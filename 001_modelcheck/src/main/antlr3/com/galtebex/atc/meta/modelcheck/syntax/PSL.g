/*
 * The contract language. contract() reads the statements
 *   assume E;  guarantee E;  eq x : T = E;  parameter Set::Prop : T;
 * facts() reads E; statements, each a guarantee. Types are int, real and bool.
 *
 * Operators from lowest to highest precedence, as in Lustre:
 *   if-then-else, -> (right), => (right), <=>, or, and, U V (right), = <> < > <= >= (none),
 *   + -, * / mod div, prefix - not pre X G F never, postfix .field [index].
 * An if-then-else elsewhere needs parentheses, except after ->.
 * Get_Property(Set::Prop) reads the property of the element itself, Get_Property(sub, Set::Prop)
 * that of its subcomponent sub. X G F U V are reserved words, so they cannot name ports.
 *
 * Names are looked up lower-cased in the symbol table; an equation's variable is visible from its
 * own right side on, a parameter's qualified name from its statement on. Any other name becomes
 * an IdExpr without a type, which Program.checkTypes reports.
 */
grammar PSL;

@header {
package com.galtebex.atc.meta.modelcheck.syntax;

import com.galtebex.atc.meta.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
}

@lexer::header {
package com.galtebex.atc.meta.modelcheck.syntax;
}

@members {
	private Map<String, Expr> symbolTable;
	private Logger log;

	/**
	 * The symbol table is copied, so the names a contract declares stay in its parser.
	 */
	public PSLParser(TokenStream input, Map<String, Expr> symbolTable, Logger log) {
		this(input);
		this.symbolTable = new HashMap<String, Expr>(symbolTable);
		this.log = log;
	}

	@Override
	public void emitErrorMessage(String msg) {
		log.error(msg);
	}

	private IdExpr declare(String name, Type type) {
		IdExpr v = new IdExpr(name, type);
		symbolTable.put(name.toLowerCase(), v);
		return v;
	}

	private Expr lookup(String name) {
		Expr e = symbolTable.get(name.toLowerCase());
		return (e != null) ? e : new IdExpr(name, null);
	}

	/**
	 * The operators' toString is their written form.
	 */
	private Expr binary(Expr left, Token op, Expr right) {
		for (BinaryOp b : BinaryOp.values()) {
			if (b.toString().equals(op.getText())) return new BinaryExpr(left, b, right);
		}
		return null;
	}

	private Expr unary(Token op, Expr expr) {
		for (UnaryOp u : UnaryOp.values()) {
			if (u.toString().equals(op.getText())) return new UnaryExpr(u, expr);
		}
		return null;
	}
}

contract returns [Contract c]
@init { $c = new Contract(); }
	: statement[$c]* EOF
	;

statement[Contract c]
	: 'assume' e=expr ';' { $c.addAssumption($e.e); }
	| 'guarantee' e=expr ';' { $c.addGuarantee($e.e); }
	| 'eq' ID ':' type { IdExpr v = declare($ID.text, $type.t); } '=' e=expr ';' { $c.addEquation(v, $e.e); }
	| 'parameter' qname ':' type ';' { $c.addParameter($qname.s, $type.t); declare($qname.s, $type.t); }
	;

facts returns [Contract c]
@init { $c = new Contract(); }
	: (e=expr ';' { $c.addGuarantee($e.e); })* EOF
	;

type returns [Type t]
	: 'int' { $t = new IntType(); }
	| 'real' { $t = new RealType(); }
	| 'bool' { $t = new BoolType(); }
	;

qname returns [String s]
	: a=ID { $s = $a.text; } ('::' b=ID { $s += "::" + $b.text; })?
	;

expr returns [Expr e]
	: 'if' c=expr 'then' a=expr 'else' b=expr { $e = new IfThenElseExpr($c.e, $a.e, $b.e); }
	| a=impliesExpr { $e = $a.e; } (op='->' b=expr { $e = binary($e, $op, $b.e); })?
	;

impliesExpr returns [Expr e]
	: a=iffExpr { $e = $a.e; } (op='=>' b=impliesExpr { $e = binary($e, $op, $b.e); })?
	;

iffExpr returns [Expr e]
	: a=orExpr { $e = $a.e; } (op='<=>' b=orExpr { $e = binary($e, $op, $b.e); })*
	;

orExpr returns [Expr e]
	: a=andExpr { $e = $a.e; } (op='or' b=andExpr { $e = binary($e, $op, $b.e); })*
	;

andExpr returns [Expr e]
	: a=untilExpr { $e = $a.e; } (op='and' b=untilExpr { $e = binary($e, $op, $b.e); })*
	;

untilExpr returns [Expr e]
	: a=relExpr { $e = $a.e; } (op=('U' | 'V') b=untilExpr { $e = binary($e, $op, $b.e); })?
	;

relExpr returns [Expr e]
	: a=addExpr { $e = $a.e; } (op=('=' | '<>' | '<' | '>' | '<=' | '>=') b=addExpr { $e = binary($e, $op, $b.e); })?
	;

addExpr returns [Expr e]
	: a=mulExpr { $e = $a.e; } (op=('+' | '-') b=mulExpr { $e = binary($e, $op, $b.e); })*
	;

mulExpr returns [Expr e]
	: a=unaryExpr { $e = $a.e; } (op=('*' | '/' | 'mod' | 'div') b=unaryExpr { $e = binary($e, $op, $b.e); })*
	;

unaryExpr returns [Expr e]
	: op=('-' | 'not' | 'pre' | 'X' | 'G' | 'F' | 'never') a=unaryExpr { $e = unary($op, $a.e); }
	| b=postfixExpr { $e = $b.e; }
	;

postfixExpr returns [Expr e]
	: a=primary { $e = $a.e; }
		( '.' ID { $e = new ProjectExpr($e, $ID.text); }
		| '[' i=expr ']' { $e = new IndexExpr($e, $i.e); }
		)*
	;

primary returns [Expr e]
	: INT { $e = new IntExpr(Long.parseLong($INT.text)); }
	| REAL { $e = new RealExpr(Double.parseDouble($REAL.text)); }
	| 'true' { $e = new BoolExpr(true); }
	| 'false' { $e = new BoolExpr(false); }
	| qname { $e = lookup($qname.s); }
	| ID '(' args ')' { $e = new FnCallExpr($ID.text, $args.list); }
	| 'prev' '(' d=expr ',' i=expr ')' { $e = new PrevExpr($d.e, $i.e); }
	| 'next' '(' a=expr ')' { $e = new NextExpr($a.e); }
	| 'Get_Property' '(' (path=ID ',')? qname ')' { $e = new GetPropertyExpr($path.text, $qname.s); }
	| '(' a=expr ')' { $e = $a.e; }
	;

args returns [List<Expr> list]
@init { $list = new ArrayList<Expr>(); }
	: (a=expr { $list.add($a.e); } (',' b=expr { $list.add($b.e); })*)?
	;

ID : ('a'..'z' | 'A'..'Z') ('a'..'z' | 'A'..'Z' | '0'..'9' | '_')* ;

INT : ('0'..'9')+ ;

REAL : ('0'..'9')+ '.' ('0'..'9')+ ;

WS : (' ' | '\t' | '\r' | '\n')+ { skip(); } ;
