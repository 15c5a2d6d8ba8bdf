/*
 * Tests for Program. Each test builds variables, equations and named checks, then checks either
 * the errors from checkTypes or the text from toText after convertToKind. The expected text shows
 * how a record variable splits into one variable per leaf field, with the names joined by
 * underscores. It also shows how a prev expression becomes an arrow over pre, and how each check
 * becomes a bool variable plus a PROPERTY line.
 */
package com.galtebex.atc.meta.modelcheck.syntax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ProgramTest {
	/**
	 * JUnit makes a new instance for each test method, so every test starts from an empty Program.
	 */
	private final Program program = new Program();

	/** Each line starts with the given text (inputs come in no fixed order, the last without ;). */
	private void assertLines(String text, String... lines) {
		for (String line : lines) {
			// The "\n  " prefix fixes where the line starts, but nothing after the given text is
			// checked.
			assertTrue(line + " missing in\n" + text, text.contains("\n  " + line));
		}
	}

	/** r and s have the nested record type {speed : int, b : {c : bool}}; s = default -> pre(r). */
	@Test
	public void flattensNestedRecords() {
		RecordType inner = new RecordType();
		inner.addField("c", new BoolType());
		RecordType rt = new RecordType();
		// The field is added as "Speed" and later projected as "B", yet the expected names are
		// "speed" and "b" and no type error is expected, so field names must match and flatten
		// without regard to case.
		rt.addField("Speed", new IntType());
		rt.addField("b", inner);
		// The third argument is the original name; the flattened leaf r_b_c must keep it extended
		// per field as "sub.r.b.c".
		IdExpr r = new IdExpr("r", rt, "sub.r");
		IdExpr s = new IdExpr("s", rt);
		program.addVariable(r);
		program.addVariable(s);
		// The record default splits per leaf, giving 0 for speed and true for c, as the expected
		// lines show.
		program.addEquation(new Equation(s, new BinaryExpr(rt.getDefaultValue(), BinaryOp.ARROW, new UnaryExpr(UnaryOp.PRE, r))));
		program.addCheck("c holds", new ProjectExpr(new ProjectExpr(s, "B"), "c"));
		assertEquals(Arrays.asList(), program.checkTypes());

		program.convertToKind();
		String text = program.toText();
		assertLines(text, "r_speed : int", "r_b_c : bool", "s_speed : int;", "s_b_c : bool;",
				"s_speed = (0 -> pre(r_speed));", "s_b_c = (true -> pre(r_b_c));", "c_holds = s_b_c;");
		// Five variables: r_speed, r_b_c, s_speed, s_b_c and the check variable c_holds.
		assertEquals(5, program.getVariables().size());
		for (IdExpr v : program.getVariables()) {
			if (v.getId().equals("r_b_c")) assertEquals("sub.r.b.c", v.getOriginalName());
		}
	}

	@Test
	public void removesPrevAndTurnsChecksIntoProperties() {
		IdExpr x = new IdExpr("x", new IntType());
		IdExpr y = new IdExpr("y", new IntType());
		program.addVariable(x);
		program.addVariable(y);
		// A PrevExpr of (x + 1) with initial 0 must come out as 0 -> pre((x + 1)).
		program.addEquation(new Equation(y, new PrevExpr(new BinaryExpr(x, BinaryOp.PLUS, new IntExpr(1)), new IntExpr(0))));
		program.addCheck("y positive", new BinaryExpr(y, BinaryOp.GREATEREQUAL, new IntExpr(0)));

		program.convertToKind();
		String text = program.toText();
		// The check name's space becomes an underscore, and the check variable is declared after y
		// as a local.
		assertTrue(text, text.contains("node top(\n  x : int\n) returns ();\nvar\n  y : int;\n  y_positive : bool;\n"));
		assertLines(text, "y = (0 -> pre((x + 1)));", "y_positive = (y >= 0);", "--%PROPERTY y_positive;");
	}

	@Test
	public void reportsTypeErrors() {
		RecordType rt = new RecordType();
		rt.addField("a", new IntType());
		IdExpr x = new IdExpr("x", new IntType());
		IdExpr r = new IdExpr("r", rt);
		// Neither x nor r is added as a variable, yet only nope, which has a null type, is
		// reported unknown.
		program.addEquation(new Equation(x, new BinaryExpr(x, BinaryOp.PLUS, new BoolExpr(true))));
		program.addEquation(new Equation(x, r));
		program.addCheck("unknown", new IdExpr("nope", null));
		program.addCheck("no field", new ProjectExpr(r, "z"));
		program.addCheck("not bool", new ProjectExpr(r, "a"));
		// The errors come in the order the equations and then the checks were added.
		assertEquals(Arrays.asList(
				"Type error in expression: (x + true), expected type int, but found type bool.",
				"Type error in expression: r, expected type int, but found type {a : int}.",
				"Unknown variable: nope",
				"Type error in expression: r.z, expected record type with field z, but found type {a : int}.",
				"Type error in expression: r.a, expected type bool, but found type int."),
				program.checkTypes());
	}
}
