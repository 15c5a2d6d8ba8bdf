/*
 * Tests PropertyAssociationParser, which turns AADL property association text into OSATE
 * PropertyAssociation objects. It resolves property names, units, enumeration literals, applies-to
 * paths and in-binding classifiers against a small model in the OSATE resource set. createModel
 * builds property sets and package Pkg once for the class, and records each new resource in added
 * so that removeModel can drop it. Each test parses text in the context of Sys.impl and checks the
 * values that result. roundTrip also unparses the association and parses it again to compare.
 */
package com.galtebex.atc.meta.sysml2aadl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osate.aadl2.Aadl2Factory;
import org.osate.aadl2.AadlPackage;
import org.osate.aadl2.BooleanLiteral;
import org.osate.aadl2.Classifier;
import org.osate.aadl2.ComponentImplementation;
import org.osate.aadl2.ComponentType;
import org.osate.aadl2.ContainedNamedElement;
import org.osate.aadl2.EnumerationType;
import org.osate.aadl2.IntegerLiteral;
import org.osate.aadl2.ListType;
import org.osate.aadl2.ListValue;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.NamedValue;
import org.osate.aadl2.NumberType;
import org.osate.aadl2.NumberValue;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertyAssociation;
import org.osate.aadl2.PropertyExpression;
import org.osate.aadl2.PropertySet;
import org.osate.aadl2.PropertyType;
import org.osate.aadl2.PublicPackageSection;
import org.osate.aadl2.RangeType;
import org.osate.aadl2.RangeValue;
import org.osate.aadl2.RealLiteral;
import org.osate.aadl2.ReferenceValue;
import org.osate.aadl2.StringLiteral;
import org.osate.aadl2.Subcomponent;
import org.osate.aadl2.UnitsType;
import org.osate.aadl2.modelsupport.resources.OsateResourceUtil;
import org.osate.xtext.aadl2.properties.util.EMFIndexRetrieval;
import org.osate.xtext.aadl2.unparsing.AadlUnparser;

/**
 * Parses property associations in Sys.impl of package Pkg, which holds sub: Proc (with the data
 * port port) and Proc.impl; the properties are Timing_Properties::Period and those of Test. The
 * real range with units is parsed by the round trip.
 */
public class PropertyAssociationParserTest {
	/**
	 * Every model element in this test comes from this single factory.
	 */
	static final Aadl2Factory factory = Aadl2Factory.eINSTANCE;
	/**
	 * Handed to each parser; it holds only Pkg.
	 */
	static List<AadlPackage> packages;
	/**
	 * context is the implementation each association is parsed in; procImpl is the classifier that
	 * "in binding (Pkg::Proc.impl)" must resolve to.
	 */
	static ComponentImplementation context, procImpl;
	static UnitsType time;
	/**
	 * Holds the resources made by workspace, for removeModel to remove.
	 */
	static List<Resource> added = new ArrayList<Resource>();

	@BeforeClass
	public static void createModel() {
		// META first: Utils looks its properties up once, when the parser first uses it
		if (EMFIndexRetrieval.getPropertyDefinitionInWorkspace("META::Contract") == null) {
			PropertySet meta = propertySet("META");
			property(meta, "Contract", factory.createAadlString());
			property(meta, "Facts", factory.createAadlString());
			// Once cleared, removeModel leaves META in place, so a later class in the same run
			// finds META::Contract and skips this block.
			added.clear(); // kept, as Utils keeps its properties
		}
		// One units type with ms and sec serves Period and the real type; the tests compare units
		// by identity with time.findLiteral.
		time = factory.createUnitsType();
		time.createOwnedLiteral().setName("ms");
		time.createOwnedLiteral().setName("sec");
		// This real-with-units type is shared by Delay and by the bounds of Window.
		NumberType real = number(factory.createAadlReal(), time);
		property(propertySet("Timing_Properties"), "Period", number(factory.createAadlInteger(), time));
		PropertySet test = propertySet("Test");
		property(test, "Delay", real);
		property(test, "Window", range(real));
		property(test, "Count", range(factory.createAadlInteger()));
		property(test, "Name", factory.createAadlString());
		property(test, "Flag", factory.createAadlBoolean());
		EnumerationType policy = factory.createEnumerationType();
		policy.createOwnedLiteral().setName("FIFO");
		policy.createOwnedLiteral().setName("LIFO");
		property(test, "Policy", policy);
		ListType ids = factory.createListType();
		ids.setElementType(factory.createAadlInteger());
		property(test, "Ids", ids);
		// The reference type lets "reference (sub.port)" parse into a ReferenceValue.
		property(test, "Port", factory.createReferenceType());

		AadlPackage pkg = factory.createAadlPackage();
		pkg.setName("Pkg");
		// Pkg goes into the resource set like the property sets, so it is removed with them.
		workspace(pkg);
		packages = Collections.singletonList(pkg);
		PublicPackageSection section = pkg.createOwnedPublicSection();
		context = TranslatorUtils.createOwnedImplementation(section, PivotCategory.SYSTEM);
		context.setName("Sys.impl");
		ComponentType proc = TranslatorUtils.createOwnedType(section, PivotCategory.PROCESS);
		proc.setName("Proc");
		TranslatorUtils.createOwnedDataPort(proc).setName("port");
		procImpl = TranslatorUtils.createOwnedImplementation(section, PivotCategory.PROCESS);
		procImpl.setName("Proc.impl");
		// sub sits in Sys.impl and is typed by Proc, so the path sub.port reaches Proc's data
		// port.
		Subcomponent sub = TranslatorUtils.createOwnedSubcomponent(context, PivotCategory.PROCESS);
		sub.setName("sub");
		TranslatorUtils.setSubcomponentType(sub, proc);
	}

	@AfterClass
	public static void removeModel() {
		// Removes only what is still listed in added.
		OsateResourceUtil.getResourceSet().getResources().removeAll(added);
	}

	static void workspace(NamedElement root) {
		// The URI is the element's name plus ".aadl", for example "Test.aadl".
		Resource resource = OsateResourceUtil.getResourceSet().createResource(URI.createURI(root.getName() + ".aadl"));
		resource.getContents().add(root);
		added.add(resource);
	}

	static PropertySet propertySet(String name) {
		PropertySet set = factory.createPropertySet();
		set.setName(name);
		workspace(set);
		return set;
	}

	static void property(PropertySet set, String name, PropertyType type) {
		Property property = set.createOwnedProperty();
		property.setName(name);
		property.setPropertyType(type);
	}

	static NumberType number(NumberType type, UnitsType units) {
		type.setUnitsType(units);
		return type;
	}

	static RangeType range(NumberType type) {
		RangeType range = factory.createRangeType();
		range.setNumberType(type);
		return range;
	}

	static PropertyAssociation parse(String text) throws RecognitionException {
		// Each call builds a fresh lexer, token stream and parser and reads a single association
		// in context, with no trailing semicolon.
		return new PropertyAssociationParser(new CommonTokenStream(new PropertyAssociationLexer(new ANTLRStringStream(text))),
				packages).property_association(context);
	}

	static PropertyExpression value(PropertyAssociation pa) {
		// Takes the first owned value only; it assumes the association has at least one.
		return pa.getOwnedValues().get(0).getOwnedValue();
	}

	static String unparse(PropertyAssociation pa) {
		return new AadlUnparser().doUnparse(pa);
	}

	/** The path's elements, "." between them. */
	static String path(ContainedNamedElement path) {
		String text = "";
		// Joins the element names with dots, giving for example "sub.port".
		for (int i = 0; i < path.getContainmentPathElements().size(); i++) {
			text += (i == 0 ? "" : ".") + path.getContainmentPathElements().get(i).getNamedElement().getName();
		}
		return text;
	}

	@Test
	public void parsesPeriod() throws RecognitionException {
		PropertyAssociation pa = parse("Timing_Properties::Period => 10 ms");
		// The parsed property must be the same object that the workspace lookup returns.
		assertSame(EMFIndexRetrieval.getPropertyDefinitionInWorkspace("Timing_Properties::Period"), pa.getProperty());
		IntegerLiteral value = (IntegerLiteral) value(pa);
		assertEquals(10, value.getValue());
		assertSame(time.findLiteral("ms"), value.getUnit());
	}

	@Test
	public void parsesValues() throws RecognitionException {
		// The unit may be left out, and the trailing "-- no unit" comment must be ignored.
		PropertyAssociation pa = parse("Period => 10 applies to sub.port in binding (Pkg::Proc.impl) -- no unit");
		assertNull(((IntegerLiteral) value(pa)).getUnit());
		assertEquals("sub.port", path(pa.getAppliesTos().get(0)));
		// The binding must resolve to the very procImpl object.
		assertEquals(Collections.<Classifier>singletonList(procImpl), pa.getInBindings());

		assertEquals(2.5, ((RealLiteral) value(parse("Test::Delay => 2.5"))).getValue(), 0);
		assertSame(time.findLiteral("sec"), ((NumberValue) value(parse("Test::Delay => 2.5 sec"))).getUnit());
		// An integer range gives a RangeValue whose bounds are integer literals 1 and 5.
		RangeValue count = (RangeValue) value(parse("Test::Count => 1..5"));
		assertEquals(1, ((IntegerLiteral) count.getMinimum()).getValue());
		assertEquals(5, ((IntegerLiteral) count.getMaximum()).getValue());

		assertEquals("a b", ((StringLiteral) value(parse("Test::Name => \"a b\""))).getValue());
		assertTrue(((BooleanLiteral) value(parse("Test::Flag => true"))).getValue());
		// The literal is written in lower case but resolves to LIFO, so enumeration names must
		// match regardless of case.
		assertEquals("LIFO", ((NamedValue) value(parse("Test::Policy => lifo"))).getNamedValue().getName());
		assertEquals(3, ((ListValue) value(parse("Test::Ids => (1, 2, 3)"))).getOwnedListElements().size());
		// A reference value's path is read the same way as an applies-to path.
		assertEquals("sub.port", path((ReferenceValue) value(parse("Test::Port => reference (sub.port)"))));

		// An unknown property and an unknown unit must each throw ParseException; returning
		// normally fails the test.
		for (String text : new String[] { "Test::Unknown => 1", "Period => 10 parsecs" }) {
			try {
				parse(text);
				fail(text);
			} catch (ParseException e) {
			}
		}
	}

	@Test
	public void roundTrip() throws RecognitionException {
		// A real range with units on both ends, plus an applies-to and a binding, all in one
		// association.
		String text = "Test::Window => 2.5 ms .. 3.0 sec applies to sub.port in binding (Pkg::Proc.impl)";
		PropertyAssociation pa = parse(text);
		String unparsed = unparse(pa);
		// The unparser adds a ";" that parse does not accept.
		assertEquals(text + ";", unparsed);
		// The semicolon is cut before parsing again; the second result must name the same Property
		// object and unparse to identical text.
		PropertyAssociation again = parse(unparsed.substring(0, unparsed.lastIndexOf(';')));
		assertSame(pa.getProperty(), again.getProperty());
		assertEquals(unparsed, unparse(again));
	}
}
