/*
 * Checks the program text KindGenerator builds from the Models fixture. The first test looks for
 * whole lines: the connection equations, each check's history of assumptions and guarantees, and
 * the three checks with their property markers. The others check that a property integer above the
 * int range appears unchanged, and that a parameter declared real but given an integer value makes
 * the constructor throw KindException.
 */
package com.galtebex.atc.meta.modelcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galtebex.atc.meta.Logger;

import org.junit.Test;
import org.osate.aadl2.IntegerLiteral;
import org.osate.aadl2.PropertyAssociation;
import org.osate.aadl2.SystemImplementation;

public class KindGeneratorTest {
	/**
	 * Level 0 keeps the log to errors only.
	 */
	private final Logger log = new Logger(0, "test", null);

	/**
	 * a's check may use no guarantee (b lies in a's output closure), b's uses a's, and the system
	 * check uses both; the facts and the root assumption come into each.
	 */
	@Test
	public void connectsAndChecksUnderOtherGuarantees() {
		String text = new KindGenerator(Models.model(Models.SUB), log).generate();
		// The guarantees of a and b after Max_Speed is replaced by each one's value, 10 and 20,
		// each followed by the " and true" the contract appends.
		String a = "(((a_o >= 0) and (a_o <= 10)) and true)", b = "(((b_o >= 0) and (b_o <= 20)) and true)";
		// Top's assumption x >= 0 joined with the fact x <= 10, where Get_Property(a,
		// My_Props::Max_Speed) gave a's 10, then the history of earlier steps; %s takes the name
		// of the check.
		String root = "(((x >= 0) and true) and (((x <= 10) and true) and (true -> pre(__%s_history))))";
		// The connection from a.o to b.i goes through a delay starting at 0, while x to a.i and
		// b.o to y are direct; b's history adds a's guarantee, and Top.impl's adds both.
		String[] lines = {
				"a_i = x;",
				"b_i = (0 -> pre(a_o));",
				"y = b_o;",
				"__a_history = " + String.format(root, "a") + ";",
				"__b_history = (" + a + " and " + String.format(root, "b") + ");",
				"__Top_impl_history = (" + b + " and (" + a + " and " + String.format(root, "Top_impl") + "));",
				"Assumptions_for_a = (__a_history => ((a_i >= 0) and true));",
				"Assumptions_for_b = (__b_history => ((b_i >= 0) and true));",
				"System_level_guarantees = (__Top_impl_history => ((y >= 0) and true));",
				"--%PROPERTY Assumptions_for_a;\n  --%PROPERTY Assumptions_for_b;\n  --%PROPERTY System_level_guarantees;\ntel;",
		};
		for (String line : lines) {
			// Each expected line must appear as a whole line indented by two spaces, not merely as
			// part of a longer line.
			assertTrue(line + " missing in\n" + text, text.contains("\n  " + line + "\n"));
		}
	}

	@Test
	public void keepsPropertyIntegersBeyondIntRange() {
		SystemImplementation impl = Models.model(Models.SUB);
		// The first property association of subcomponent a is its Max_Speed; 3000000000 is above
		// the int maximum of 2147483647, so it only survives if kept as a long.
		PropertyAssociation maxSpeed = impl.getOwnedSubcomponents().get(0).getOwnedPropertyAssociations().get(0);
		((IntegerLiteral) maxSpeed.getOwnedValues().get(0).getOwnedValue()).setValue(3000000000L);
		String text = new KindGenerator(impl, log).generate();
		assertTrue(text, text.contains("(a_o <= 3000000000)"));
	}

	@Test
	public void rejectsParameterOfWrongType() {
		try {
			// Swapping ": int" for ": real" declares the parameter real while a's value stays an
			// integer; the message gives the parameter name in lower case.
			new KindGenerator(Models.model(Models.SUB.replace(": int", ": real")), log);
			fail();
		} catch (KindException e) {
			assertEquals("Attempting to instantiate parameter my_props::max_speed of type real with value of type int",
					e.getMessage());
		}
	}
}
