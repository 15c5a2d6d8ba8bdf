// Stand-in for OSATE: the AADL meta-model package, built with EcoreFactory when first used.
package org.osate.aadl2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.osate.aadl2.Aadl2Package;

public class Aadl2PackageImpl extends EPackageImpl implements Aadl2Package {
	/** The concrete kinds; each implementation class is named after its kind plus "Impl". */
	private static final String[] KINDS = {
		"AadlPackage", "PublicPackageSection", "PropertySet", "Property", "AadlString", "AadlBoolean",
		"AadlInteger", "AadlReal", "UnitsType", "UnitLiteral", "EnumerationType", "EnumerationLiteral",
		"RangeType", "ListType", "ReferenceType", "PropertyAssociation", "ModalPropertyValue",
		"IntegerLiteral", "RealLiteral", "StringLiteral", "BooleanLiteral", "RangeValue", "ListValue",
		"NamedValue", "ReferenceValue", "ContainedNamedElement", "ContainmentPathElement", "Realization",
		"DataPort", "BusAccess", "DataAccess", "PortConnection", "AccessConnection", "ConnectedElement",
		"AbstractType", "BusType", "DeviceType", "MemoryType", "ProcessorType", "ProcessType", "SystemType",
		"ThreadGroupType", "ThreadType", "VirtualBusType", "VirtualProcessorType", "SubprogramType",
		"DataType", "AbstractImplementation", "SystemImplementation", "DataImplementation",
		"ProcessImplementation", "ThreadImplementation", "ProcessorImplementation", "MemoryImplementation",
		"BusImplementation", "DeviceImplementation", "SystemSubcomponent", "DataSubcomponent",
		"ProcessorSubcomponent", "ProcessSubcomponent", "ThreadSubcomponent", "MemorySubcomponent",
		"BusSubcomponent", "DeviceSubcomponent"
	};

	/**
	 * Returns a new package, with new EClass objects, on each call, whereas OSATE's init builds
	 * its package once and then returns that same instance.
	 */
	public static Aadl2Package init() {
		return new Aadl2PackageImpl();
	}

	private Aadl2PackageImpl() {
		super(eNS_URI, new Aadl2FactoryImpl());
		setName("aadl2");
		setNsPrefix("aadl2");
		setNsURI(eNS_URI);
		// Each EClass here has only a name, without the supertypes, attributes and references of
		// OSATE's meta-model.
		for (String kind : KINDS) {
			EClass eClass = EcoreFactory.eINSTANCE.createEClass();
			eClass.setName(kind);
			getEClassifiers().add(eClass);
		}
	}

	public EClass kind(String name) {
		return (EClass) getEClassifier(name);
	}

	public EClass getSystemType() {
		return kind("SystemType");
	}

	public EClass getDataType() {
		return kind("DataType");
	}

	public EClass getProcessorType() {
		return kind("ProcessorType");
	}

	public EClass getProcessType() {
		return kind("ProcessType");
	}

	public EClass getThreadType() {
		return kind("ThreadType");
	}

	public EClass getMemoryType() {
		return kind("MemoryType");
	}

	public EClass getBusType() {
		return kind("BusType");
	}

	public EClass getDeviceType() {
		return kind("DeviceType");
	}

	public EClass getAbstractType() {
		return kind("AbstractType");
	}

	public EClass getSystemImplementation() {
		return kind("SystemImplementation");
	}

	public EClass getDataImplementation() {
		return kind("DataImplementation");
	}

	public EClass getProcessorImplementation() {
		return kind("ProcessorImplementation");
	}

	public EClass getProcessImplementation() {
		return kind("ProcessImplementation");
	}

	public EClass getThreadImplementation() {
		return kind("ThreadImplementation");
	}

	public EClass getMemoryImplementation() {
		return kind("MemoryImplementation");
	}

	public EClass getBusImplementation() {
		return kind("BusImplementation");
	}

	public EClass getDeviceImplementation() {
		return kind("DeviceImplementation");
	}

	public EClass getAbstractImplementation() {
		return kind("AbstractImplementation");
	}
}
