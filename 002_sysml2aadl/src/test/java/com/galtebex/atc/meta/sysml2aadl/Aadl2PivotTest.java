/*
 * Tests Aadl2Pivot's reading of the model that SysmlModel.create builds into pivot packages. The
 * model is read once for the whole class and kept in a static root, and SysmlModel.remove deletes
 * it afterwards. The tests check the package tree and the order of types, implementations and
 * their types, direct-access port types, and access connections between subcomponents.
 */
package com.galtebex.atc.meta.sysml2aadl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galtebex.atc.meta.Logger;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Aadl2Pivot's rules on SysmlModel's packages.
 */
public class Aadl2PivotTest {
	/**
	 * Set once in read and shared by all tests, so no test may change it.
	 */
	static PivotPackage root;

	@BeforeClass
	public static void read() {
		SysmlModel.create();
		Collection<PivotPackage> models = new Aadl2Pivot(new Logger(0, "META", null)).Read();
		// The whole model must come back as exactly one root package.
		assertEquals(1, models.size());
		root = models.iterator().next();
	}

	@AfterClass
	public static void remove() {
		SysmlModel.remove();
	}

	/** The item of that name; a port by its port type's name. */
	static <T> T find(Collection<T> items, String name) {
		// Tests the item against PivotPackage, PivotType, PivotPortType and PivotPart in turn, and
		// casts anything else to PivotPort to use its port type's name; returns the first match.
		for (T item : items) {
			if (name.equals(item instanceof PivotPackage ? ((PivotPackage) item).name : item instanceof PivotType ? ((PivotType) item).name
					: item instanceof PivotPortType ? ((PivotPortType) item).name : item instanceof PivotPart ? ((PivotPart) item).name
					: ((PivotPort) item).type.name))
				return item;
		}
		// With no match the result is null, so a missing package or type fails later with a
		// NullPointerException, not an assertion.
		return null;
	}

	@Test
	public void packageHierarchy() {
		assertEquals("Exported_System", root.name);
		assertNull(root.parent);
		PivotPackage top = find(root.children, "Top"), sub = find(top.children, "Sub"), lone = find(root.children, "Lone");
		assertEquals(2, root.children.size());
		assertSame(top, sub.parent);
		assertSame(root, lone.parent); // Ghost is not read
		// The order of Sub's types is checked exactly, not just their set.
		assertEquals(Arrays.asList("Reading", "Wire", "Cpu", "Sensor", "Ctrl"), Arrays.asList(sub.types.stream().map(t -> t.name).toArray()));
	}

	@Test
	public void implementationsAndDirectAccess() {
		PivotPackage top = find(root.children, "Top"), sub = find(top.children, "Sub");
		// Only Top's first implementation is taken.
		PivotPart impl = top.parts.iterator().next();
		assertEquals("impl", impl.name);
		assertEquals(Arrays.asList("sensor", "ctrl", "wire", "memory", "cpu"), Arrays.asList(impl.parts.stream().map(p -> p.name).toArray()));
		assertSame(find(top.types, "Plant"), impl.type);
		assertEquals(Collections.singletonList(impl), impl.type.impls);
		for (String name : new String[] { "Wire", "Reading" }) {
			// Both Wire and Reading must get a port type named "direct access" with the
			// DIRECT_ACCESS feature and direction inout.
			PivotPortType direct = find(find(sub.types, name).ports, "direct access");
			assertSame(PivotFeature.DIRECT_ACCESS, direct.feature);
			assertEquals("inout", direct.direction);
		}
		// Sensor has no such port; instead its net port type requires bus access, goes in, and is
		// typed by the Wire type.
		assertNull(find(find(sub.types, "Sensor").ports, "direct access"));
		PivotPortType net = find(find(sub.types, "Sensor").ports, "net");
		assertSame(PivotFeature.REQUIRES_BUS_ACCESS, net.feature);
		assertEquals("in", net.direction);
		assertSame(find(sub.types, "Wire"), net.type);
	}

	@Test
	public void accessConnectionsReachBusSubcomponent() {
		PivotPart impl = find(root.children, "Top").parts.iterator().next();
		// Connections keep their order: c1, c2, then the access connections a1 and a2.
		assertEquals(Arrays.asList("c1", "c2", "a1", "a2"), Arrays.asList(impl.connections.stream().map(c -> c.name).toArray()));
		for (PivotConnection c : impl.connections) {
			// Each connection must be registered both in its source port's out list and in its
			// destination port's in list.
			assertTrue(c.source.out.contains(c));
			assertTrue(c.dest.in.contains(c));
		}
		PivotPort direct = find(find(impl.parts, "wire").ports, "direct access"), net = find(find(impl.parts, "sensor").ports, "net");
		// The wire subcomponent's direct access port starts exactly one connection, a1, which ends
		// at sensor's net port and belongs to impl.
		assertEquals(1, direct.out.size());
		PivotConnection a1 = direct.out.iterator().next();
		assertEquals("a1", a1.name);
		assertSame(net, a1.dest);
		assertSame(impl, a1.parent);
		assertEquals(Collections.singletonList(a1), net.in);
	}
}
