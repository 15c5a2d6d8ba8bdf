/*
 * Builds the AADL model that the SysML tests export, directly in OSATE's resource set. Each root
 * element goes into its own new resource, recorded in added, so that remove can take these
 * resources out again. create must run before any translator reads. The META property set is made
 * only when the index does not already find it, and it is left out of added so it stays for the
 * rest of the run. dump turns a pivot tree into indented text with siblings sorted, so two trees
 * compare equal regardless of the order they were read in.
 */
package com.galtebex.atc.meta.sysml2aadl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.osate.aadl2.Aadl2Factory;
import org.osate.aadl2.AadlPackage;
import org.osate.aadl2.AccessType;
import org.osate.aadl2.BusAccess;
import org.osate.aadl2.BusType;
import org.osate.aadl2.ComponentImplementation;
import org.osate.aadl2.ComponentType;
import org.osate.aadl2.Connection;
import org.osate.aadl2.ConnectionEnd;
import org.osate.aadl2.Context;
import org.osate.aadl2.DataAccess;
import org.osate.aadl2.DataPort;
import org.osate.aadl2.DataType;
import org.osate.aadl2.DirectionType;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.NumberType;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertyAssociation;
import org.osate.aadl2.PropertyExpression;
import org.osate.aadl2.PropertySet;
import org.osate.aadl2.PropertyType;
import org.osate.aadl2.PublicPackageSection;
import org.osate.aadl2.Subcomponent;
import org.osate.aadl2.UnitLiteral;
import org.osate.aadl2.UnitsType;
import org.osate.aadl2.modelsupport.resources.OsateResourceUtil;
import org.osate.xtext.aadl2.properties.util.EMFIndexRetrieval;
import org.osate.xtext.aadl2.properties.util.PropertyUtils;

/**
 * The AADL model that the SysML tests export, put in OSATE's workspace as the host does. Packages
 * Top, Top::Sub and Ghost::Lone (Ghost is not read). Top::Sub: data Reading, bus Wire, processor
 * Cpu, device Sensor (out value : Reading, requires bus access net : Wire) and system Ctrl (in
 * input, out cmd, requires data access store, all Reading; a contract). Top: system Plant (out cmd)
 * and Plant.impl with sensor, ctrl, wire, cpu, memory and spare (data without a classifier), the
 * port connections c1 sensor.value -> ctrl.input and c2 ctrl.cmd -> cmd, the access connections a1
 * wire -> sensor.net, a2 memory -> ctrl.store and a3 spare -> ctrl.store, and facts. Spare and a3
 * are not read. Test_Props::Rate (with units) is set on Sensor, value, sensor and c1.
 */
class SysmlModel {
	/**
	 * The factory for every AADL object built here.
	 */
	static final Aadl2Factory factory = Aadl2Factory.eINSTANCE;
	/**
	 * Resources that create put into the resource set and remove takes out again.
	 */
	static final List<Resource> added = new ArrayList<Resource>();

	static void create() {
		// META first: Utils looks its properties up once
		if (EMFIndexRetrieval.getPropertyDefinitionInWorkspace("META::Contract") == null) {
			PropertySet meta = propertySet("META");
			property(meta, "Contract", factory.createAadlString());
			property(meta, "Facts", factory.createAadlString());
			// Clearing here keeps META's two resources out of remove.
			added.clear(); // kept, as Utils keeps its properties
		}
		// Looked up through the index whether META was just made or already there.
		Property contract = EMFIndexRetrieval.getPropertyDefinitionInWorkspace("META::Contract");
		Property facts = EMFIndexRetrieval.getPropertyDefinitionInWorkspace("META::Facts");
		UnitsType time = factory.createUnitsType();
		// One units type with literals ms and sec; Rate is an integer in these units, so values
		// read as "10 ms" or "1 sec".
		UnitLiteral ms = time.createOwnedLiteral(), sec = time.createOwnedLiteral();
		ms.setName("ms");
		sec.setName("sec");
		NumberType integer = factory.createAadlInteger();
		integer.setUnitsType(time);
		// Test_Props is made on every call and taken out again by remove.
		Property rate = property(propertySet("Test_Props"), "Rate", integer);

		PublicPackageSection top = pkg("Top"), sub = pkg("Top::Sub");
		// type returns ComponentType; the DATA and BUS categories give DataType and BusType, which
		// the ports and the access need as classifiers.
		DataType reading = (DataType) type(sub, PivotCategory.DATA, "Reading");
		BusType wire = (BusType) type(sub, PivotCategory.BUS, "Wire");
		ComponentType cpu = type(sub, PivotCategory.PROCESSOR, "Cpu");
		ComponentType sensor = type(sub, PivotCategory.DEVICE, "Sensor");
		DataPort value = port(sensor, "value", DirectionType.OUT, reading);
		// There is no helper for accesses, so the name, REQUIRES kind and bus classifier are set
		// here.
		BusAccess net = TranslatorUtils.createOwnedBusAccess(sensor);
		net.setName("net");
		net.setKind(AccessType.REQUIRES);
		net.setBusFeatureClassifier(wire);
		ComponentType ctrl = type(sub, PivotCategory.SYSTEM, "Ctrl");
		DataPort input = port(ctrl, "input", DirectionType.IN, reading);
		DataPort cmd = port(ctrl, "cmd", DirectionType.OUT, reading);
		DataAccess store = TranslatorUtils.createOwnedDataAccess(ctrl);
		store.setName("store");
		store.setKind(AccessType.REQUIRES);
		store.setDataFeatureClassifier(reading);
		set(ctrl, contract, PropertyUtils.createStringValue("guarantee cmd = input;"));
		set(sensor, rate, PropertyUtils.createIntegerValue(10, ms));
		set(value, rate, PropertyUtils.createIntegerValue(1, sec));
		// The Alone type gives Ghost::Lone some content.
		type(pkg("Ghost::Lone"), PivotCategory.SYSTEM, "Alone");

		ComponentType plant = type(top, PivotCategory.SYSTEM, "Plant");
		DataPort plantCmd = port(plant, "cmd", DirectionType.OUT, reading);
		// The name must be "Plant.impl"; the realization ties the implementation to Plant.
		ComponentImplementation impl = TranslatorUtils.createOwnedImplementation(top, PivotCategory.SYSTEM);
		impl.setName("Plant.impl");
		impl.createOwnedRealization().setImplemented(plant);
		Subcomponent s = subcomponent(impl, sensor, "sensor"), c = subcomponent(impl, ctrl, "ctrl");
		// memory is typed by data Reading, which subcomponent accepts because DataType is a
		// ComponentType.
		Subcomponent w = subcomponent(impl, wire, "wire"), m = subcomponent(impl, reading, "memory");
		subcomponent(impl, cpu, "cpu");
		// spare is never given a type, so it has no classifier.
		Subcomponent spare = TranslatorUtils.createOwnedSubcomponent(impl, PivotCategory.DATA);
		spare.setName("spare");
		set(s, rate, PropertyUtils.createIntegerValue(20, ms));
		set(impl, facts, PropertyUtils.createStringValue("ctrl.input = sensor.value;"));
		set(connect(impl.createOwnedPortConnection(), "c1", s, value, c, input), rate, PropertyUtils.createIntegerValue(5, ms));
		// A null context means the end is a feature of the implementation itself, here Plant's
		// cmd.
		connect(impl.createOwnedPortConnection(), "c2", c, cmd, null, plantCmd);
		// The access source is the wire subcomponent itself, so it needs no context.
		connect(impl.createOwnedAccessConnection(), "a1", null, w, s, net);
		connect(impl.createOwnedAccessConnection(), "a2", null, m, c, store);
		// a3 reaches the same store feature as a2, but from spare.
		connect(impl.createOwnedAccessConnection(), "a3", null, spare, c, store);
	}

	static void remove() {
		// Removes only the recorded resources, so META, cleared from added, stays.
		OsateResourceUtil.getResourceSet().getResources().removeAll(added);
	}

	private static void workspace(NamedElement root) {
		// The URI is the root's name plus ".aadl", for example "Top::Sub.aadl".
		Resource resource = OsateResourceUtil.getResourceSet().createResource(URI.createURI(root.getName() + ".aadl"));
		resource.getContents().add(root);
		added.add(resource);
	}

	private static PropertySet propertySet(String name) {
		PropertySet set = factory.createPropertySet();
		set.setName(name);
		workspace(set);
		return set;
	}

	private static Property property(PropertySet set, String name, PropertyType type) {
		Property property = set.createOwnedProperty();
		property.setName(name);
		property.setPropertyType(type);
		return property;
	}

	private static PublicPackageSection pkg(String name) {
		AadlPackage pkg = factory.createAadlPackage();
		pkg.setName(name);
		workspace(pkg);
		// Callers add their types to the public section, not to the package.
		return pkg.createOwnedPublicSection();
	}

	private static ComponentType type(PublicPackageSection section, PivotCategory category, String name) {
		ComponentType type = TranslatorUtils.createOwnedType(section, category);
		type.setName(name);
		return type;
	}

	private static DataPort port(ComponentType type, String name, DirectionType direction, DataType data) {
		DataPort port = TranslatorUtils.createOwnedDataPort(type);
		port.setName(name);
		port.setDirection(direction);
		port.setDataFeatureClassifier(data);
		return port;
	}

	private static Subcomponent subcomponent(ComponentImplementation impl, ComponentType type, String name) {
		// The subcomponent's category comes from the type's category text, so a device type gives
		// a DEVICE subcomponent.
		Subcomponent sub = TranslatorUtils.createOwnedSubcomponent(impl, PivotCategory.fromString(type.getCategory().toString()));
		sub.setName(name);
		TranslatorUtils.setSubcomponentType(sub, type);
		return sub;
	}

	private static NamedElement set(NamedElement ne, Property property, PropertyExpression value) {
		// One association holding one value; returning the element lets calls nest, as with c1
		// below.
		PropertyAssociation pa = ne.createOwnedPropertyAssociation();
		pa.setProperty(property);
		pa.createOwnedValue().setOwnedValue(value);
		return ne;
	}

	private static Connection connect(Connection conn, String name, Context from, ConnectionEnd src, Context to, ConnectionEnd dst) {
		conn.setName(name);
		// Each end is a context subcomponent, or null for the implementation, plus the feature it
		// connects.
		conn.createSource().setContext(from);
		conn.getSource().setConnectionEnd(src);
		conn.createDestination().setContext(to);
		conn.getDestination().setConnectionEnd(dst);
		return conn;
	}

	/**
	 * The content of a pivot tree as text, siblings sorted.
	 */
	static String dump(PivotPackage p) {
		List<String> lines = new ArrayList<String>();
		for (PivotType t : p.types) {
			List<String> ports = new ArrayList<String>();
			for (PivotPortType pt : t.ports)
				ports.add(pt.name + " " + pt.direction + " " + pt.feature + " " + (pt.type == null ? null : pt.type.GetPath()) + " " + pt.isConjugated + " " + pt.properties);
			// The impl names and the port lines are sorted, so feature order does not affect the
			// text.
			lines.add("type " + t.name + " " + t.category + " " + t.properties + " contract=" + t.contract + " impls=" + names(t.impls) + sorted(ports));
		}
		for (PivotPart part : p.parts)
			lines.add(dump(part));
		for (PivotPackage child : p.children)
			lines.add(dump(child));
		return "package " + p.name + sorted(lines);
	}

	private static String dump(PivotPart part) {
		List<String> lines = new ArrayList<String>();
		for (PivotPort port : part.ports)
			lines.add("port " + port.GetPath() + " " + port.properties + " in=" + names(port.in) + " out=" + names(port.out));
		for (PivotPart sub : part.parts)
			lines.add(dump(sub));
		for (PivotConnection c : part.connections)
			lines.add("connection " + c.name + " " + c.source.GetPath() + " -> " + c.dest.GetPath() + " " + c.properties);
		// Facts and properties print as they are, so a change to either shows up in the
		// comparison.
		return "part " + part.GetPath() + " " + part.properties + " facts=" + part.facts + sorted(lines);
	}

	private static List<String> names(Collection<?> items) {
		List<String> names = new ArrayList<String>();
		for (Object item : items)
			names.add(item instanceof PivotPart ? ((PivotPart) item).name : ((PivotConnection) item).name);
		Collections.sort(names);
		return names;
	}

	private static String sorted(List<String> lines) {
		// Sorts the caller's list in place, then prefixes each line and its inner line breaks with
		// two spaces, so "part x\n  port y" becomes "\n  part x\n    port y" and each level of
		// nesting indents one step.
		Collections.sort(lines);
		StringBuilder text = new StringBuilder();
		for (String line : lines)
			text.append("\n  ").append(line.replace("\n", "\n  "));
		return text.toString();
	}
}
