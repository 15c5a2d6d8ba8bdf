package com.galtebex.atc.meta.modelcheck;

import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;

import org.eclipse.emf.common.util.URI;
import org.osate.aadl2.Aadl2Factory;
import org.osate.aadl2.Aadl2Package;
import org.osate.aadl2.AadlPackage;
import org.osate.aadl2.Context;
import org.osate.aadl2.DataPort;
import org.osate.aadl2.DataType;
import org.osate.aadl2.DirectionType;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.PortConnection;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertyAssociation;
import org.osate.aadl2.PropertyExpression;
import org.osate.aadl2.PropertySet;
import org.osate.aadl2.PropertyType;
import org.osate.aadl2.PublicPackageSection;
import org.osate.aadl2.SystemImplementation;
import org.osate.aadl2.SystemSubcomponent;
import org.osate.aadl2.SystemType;
import org.osate.aadl2.modelsupport.resources.OsateResourceUtil;
import org.osate.xtext.aadl2.properties.util.EMFIndexRetrieval;
import org.osate.xtext.aadl2.properties.util.PropertyUtils;

/**
 * Builds small AADL models in OSATE's workspace, as the host does. The property sets come first,
 * since Utils looks META::Contract and META::Facts up once.
 */
class Models {
	static final Aadl2Factory factory = Aadl2Factory.eINSTANCE;
	static final Property CONTRACT = property("META", "Contract", factory.createAadlString());
	static final Property FACTS = property("META", "Facts", factory.createAadlString());
	static final Property MAX_SPEED = property("My_Props", "Max_Speed", factory.createAadlInteger());

	static final String SUB = "parameter My_Props::Max_Speed : int;\n"
			+ "assume i >= 0;\nguarantee o >= 0 and o <= My_Props::Max_Speed;";

	/** Set::Name of the workspace, added in a property set of its own when missing. */
	private static Property property(String set, String name, PropertyType type) {
		Property p = EMFIndexRetrieval.getPropertyDefinitionInWorkspace(set + "::" + name);
		if (p == null) {
			PropertySet ps = factory.createPropertySet();
			ps.setName(set);
			OsateResourceUtil.getResourceSet().createResource(URI.createURI(set + ".aadl")).getContents().add(ps);
			p = ps.createOwnedProperty();
			p.setName(name);
			p.setPropertyType(type);
		}
		return p;
	}

	static void set(NamedElement ne, Property p, PropertyExpression value) {
		PropertyAssociation pa = ne.createOwnedPropertyAssociation();
		pa.setProperty(p);
		pa.createOwnedValue().setOwnedValue(value);
	}

	/** The public section of a new package holding the data type Integer. */
	static PublicPackageSection pkg(String name) {
		AadlPackage pkg = factory.createAadlPackage();
		pkg.setName(name);
		OsateResourceUtil.getResourceSet().createResource(URI.createURI(name + ".aadl")).getContents().add(pkg);
		PublicPackageSection section = pkg.createOwnedPublicSection();
		section.createOwnedClassifier(Aadl2Package.eINSTANCE.getDataType()).setName("Integer");
		return section;
	}

	/**
	 * Package P: system Sub (in i, out o: Integer) with the contract sub; system Top (in x, out y)
	 * assuming x >= 0 and guaranteeing y >= 0; Top.impl with a and b of type Sub (My_Props::Max_Speed
	 * 10 and 20), connections x -> a.i, a.o -> b.i, b.o -> y and the fact
	 * x <= Get_Property(a, My_Props::Max_Speed).
	 */
	static SystemImplementation model(String sub) {
		PublicPackageSection section = pkg("P");
		SystemType subType = system(section, "Sub", sub, "i", "o");
		SystemType top = system(section, "Top", "assume x >= 0;\nguarantee y >= 0;", "x", "y");
		SystemImplementation impl = (SystemImplementation) section.createOwnedClassifier(Aadl2Package.eINSTANCE.getSystemImplementation());
		impl.setName("Top.impl");
		impl.createOwnedRealization().setImplemented(top);
		set(impl, FACTS, PropertyUtils.createStringValue("x <= Get_Property(a, My_Props::Max_Speed);"));
		SystemSubcomponent a = subcomponent(impl, "a", subType, 10);
		SystemSubcomponent b = subcomponent(impl, "b", subType, 20);
		connect(impl, null, top, 0, a, subType, 0);
		connect(impl, a, subType, 1, b, subType, 0);
		connect(impl, b, subType, 1, null, top, 1);
		return impl;
	}

	private static SystemType system(PublicPackageSection section, String name, String contract, String in, String out) {
		SystemType type = (SystemType) section.createOwnedClassifier(Aadl2Package.eINSTANCE.getSystemType());
		type.setName(name);
		set(type, CONTRACT, PropertyUtils.createStringValue(contract));
		for (String port : new String[] { in, out }) {
			DataPort dp = type.createOwnedDataPort();
			dp.setName(port);
			dp.setDirection(port == in ? DirectionType.IN : DirectionType.OUT);
			dp.setDataFeatureClassifier((DataType) section.getOwnedClassifiers().get(0));
		}
		return type;
	}

	private static SystemSubcomponent subcomponent(SystemImplementation impl, String name, SystemType type, long maxSpeed) {
		SystemSubcomponent sub = impl.createOwnedSystemSubcomponent();
		sub.setName(name);
		sub.setSystemSubcomponentType(type);
		set(sub, MAX_SPEED, PropertyUtils.createIntegerValue(maxSpeed));
		return sub;
	}

	/** The rows of a sheet, each its cells' contents joined by "|". */
	static List<String> rows(Sheet sheet) {
		List<String> rows = new ArrayList<String>();
		for (int r = 0; r < sheet.getRows(); r++) {
			List<String> cells = new ArrayList<String>();
			for (Cell c : sheet.getRow(r)) {
				cells.add(c.getContents());
			}
			rows.add(String.join("|", cells));
		}
		return rows;
	}

	/** Connects port i of the source (a subcomponent, or the root when null) to port j of the destination. */
	private static void connect(SystemImplementation impl, Context src, SystemType srcType, int i, Context dst, SystemType dstType, int j) {
		PortConnection c = impl.createOwnedPortConnection();
		c.setName("c" + impl.getOwnedConnections().size());
		c.createSource().setContext(src);
		c.getSource().setConnectionEnd(srcType.getOwnedFeatures().get(i));
		c.createDestination().setContext(dst);
		c.getDestination().setConnectionEnd(dstType.getOwnedFeatures().get(j));
	}
}
