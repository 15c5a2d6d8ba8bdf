/*
 * Tests PSLParser on contract text: every kind of statement, operator precedence shown by the
 * fully bracketed printing of expressions, an unknown name left for the type check to report, and
 * syntax errors that are both counted and logged. Names resolve through a table keyed in lower
 * case, and parameters are replaced afterwards by instantiateParameters.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galtebex.atc.meta.Logger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.junit.Test;

public class PSLParserTest {
	/**
	 * The variable is named Speed but its table key is speed, so input written as speed or SPEED
	 * resolves to this same object.
	 */
	private final IdExpr speed = new IdExpr("Speed", new IntType());
	private final Map<String, Expr> table = new HashMap<>(Collections.singletonMap("speed", speed));

	private PSLParser parser(String text) {
		// The lexer reads the text directly and its tokens feed the parser; a level 0 logger
		// prints only errors.
		return new PSLParser(new CommonTokenStream(new PSLLexer(new ANTLRStringStream(text))), table,
				new Logger(0, "test", null));
	}

	/** The printed fact without the " and true" that Contract.getGuarantee adds. */
	private String fact(String text) throws Exception {
		// facts() reads the text as facts, which come back as the guarantee of a contract.
		String s = parser(text + ";").facts().getGuarantee().toString();
		// For "a or b and c" the guarantee prints as "((a or (b and c)) and true)"; dropping the
		// first character and the ten characters of " and true)" leaves "(a or (b and c))".
		return s.substring(1, s.length() - " and true)".length());
	}

	@Test
	public void parsesEveryStatement() throws Exception {
		// One statement of each kind: a parameter, an equation, an assumption, and a guarantee
		// that uses prev and both forms of Get_Property.
		PSLParser p = parser("parameter My_Props::Max_Speed : int;\n"
				+ "eq fast : bool = SPEED > My_Props::Max_Speed;\n"
				+ "assume speed >= 0;\n"
				+ "guarantee fast => prev(speed, 0) < Get_Property(sub, My_Props::Limit) + Get_Property(Set::P);");
		Contract c = p.contract();
		assertEquals(0, p.getNumberOfSyntaxErrors());
		assertEquals("((Speed >= 0) and true)", c.getAssumption().toString());
		// Get_Property with one argument prints null as the component; the equation's name fast is
		// written as it was declared.
		assertEquals("((fast => (prev(Speed, 0) < (Get_Property(sub, My_Props::Limit) + Get_Property(null, Set::P))))"
				+ " and true)", c.getGuarantee().toString());
		Equation eq = c.getEquations().get(0);
		assertTrue(eq.getLHS().getType() instanceof BoolType);
		// The fast in the guarantee is the very IdExpr made for the equation's left side, not a
		// second one.
		assertSame(eq.getLHS(), ((BinaryExpr) ((BinaryExpr) c.getGuarantee()).left).left);
		// The key is given in lower case, and SPEED in the equation has resolved to Speed.
		Contract instance = c.instantiateParameters(Collections.singletonMap("my_props::max_speed", new IntExpr(100)));
		assertEquals("(Speed > 100)", instance.getEquations().get(0).getRHS().toString());
	}

	@Test
	public void followsLustrePrecedence() throws Exception {
		// Each pair is the input and its fully bracketed printing: -> and => group to the right,
		// minus and division group to the left, and an if then else branch reaches to the end of
		// the input.
		String[][] cases = {
				{ "a or b and c", "(a or (b and c))" },
				{ "x + y * z", "(x + (y * z))" },
				{ "true -> pre(x)", "(true -> pre(x))" },
				{ "a -> b -> c", "(a -> (b -> c))" },
				{ "a => b => c <=> d", "(a => (b => (c <=> d)))" },
				{ "x - y - z / 2.5 mod 3 div w", "((x - y) - (((z / 2.5) mod 3) div w))" },
				{ "not a and -x <> y or b", "((not(a) and (-(x) <> y)) or b)" },
				{ "G a U b = c V F X never d", "(G(a) U ((b = c) V F(X(never(d)))))" },
				{ "0 -> if a then r.f[i] else abs(x, 1) <= next(y)", "(0 -> if a then r.f[i] else ((abs(x, 1) <= next(y))))" },
				{ "(a or b) and c < d", "((a or b) and (c < d))" },
				{ "x > y and x >= false", "((x > y) and (x >= false))" },
		};
		for (String[] c : cases) {
			assertEquals(c[0], c[1], fact(c[0]));
		}
	}

	@Test
	public void reportsUnknownName() throws Exception {
		// The parser accepts limit though it is in no table; only the program's type check reports
		// it.
		Contract c = parser("guarantee speed < limit;").contract();
		Program program = new Program();
		program.addVariable(speed);
		program.addCheck("g", c.getGuarantee());
		assertEquals(Arrays.asList("Unknown variable: limit"), program.checkTypes());
	}

	@Test
	public void countsAndLogsSyntaxErrors() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Only output captured here is checked; System.err is restored in finally whatever the
		// parse does.
		System.setErr(new PrintStream(out));
		PSLParser p = parser("assume speed > ;\nguarantee true;");
		try {
			p.contract();
		} finally {
			System.setErr(err);
		}
		// The valid guarantee after the broken assumption adds no error.
		assertEquals(1, p.getNumberOfSyntaxErrors());
		// Column 15 of "assume speed > ;" is the semicolon where the right operand was expected.
		assertTrue(out.toString(), out.toString().startsWith("test: ERROR: line 1:15"));
	}
}
