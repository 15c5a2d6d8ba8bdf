// Stand-in for OSATE: the factory of the AADL model objects.
package org.osate.aadl2;

import org.eclipse.emf.ecore.EFactory;

/**
 * Declares only a subset of the create methods of OSATE's Aadl2Factory, which has one for every
 * concrete model class, such as event ports and feature groups.
 */
public interface Aadl2Factory extends EFactory {
	Aadl2Factory eINSTANCE = (Aadl2Factory) Aadl2Package.eINSTANCE.getEFactoryInstance();

	Aadl2Package getAadl2Package();

	AadlPackage createAadlPackage();
	PublicPackageSection createPublicPackageSection();
	PropertySet createPropertySet();
	Property createProperty();
	AadlString createAadlString();
	AadlBoolean createAadlBoolean();
	AadlInteger createAadlInteger();
	AadlReal createAadlReal();
	UnitsType createUnitsType();
	UnitLiteral createUnitLiteral();
	EnumerationType createEnumerationType();
	EnumerationLiteral createEnumerationLiteral();
	RangeType createRangeType();
	ListType createListType();
	ReferenceType createReferenceType();
	PropertyAssociation createPropertyAssociation();
	ModalPropertyValue createModalPropertyValue();
	IntegerLiteral createIntegerLiteral();
	RealLiteral createRealLiteral();
	StringLiteral createStringLiteral();
	BooleanLiteral createBooleanLiteral();
	RangeValue createRangeValue();
	ListValue createListValue();
	NamedValue createNamedValue();
	ReferenceValue createReferenceValue();
	ContainedNamedElement createContainedNamedElement();
	ContainmentPathElement createContainmentPathElement();
	Realization createRealization();
	DataPort createDataPort();
	BusAccess createBusAccess();
	DataAccess createDataAccess();
	PortConnection createPortConnection();
	AccessConnection createAccessConnection();
	ConnectedElement createConnectedElement();
	AbstractType createAbstractType();
	BusType createBusType();
	DeviceType createDeviceType();
	MemoryType createMemoryType();
	ProcessorType createProcessorType();
	ProcessType createProcessType();
	SystemType createSystemType();
	ThreadGroupType createThreadGroupType();
	ThreadType createThreadType();
	VirtualBusType createVirtualBusType();
	VirtualProcessorType createVirtualProcessorType();
	SubprogramType createSubprogramType();
	DataType createDataType();
	AbstractImplementation createAbstractImplementation();
	SystemImplementation createSystemImplementation();
	DataImplementation createDataImplementation();
	ProcessImplementation createProcessImplementation();
	ThreadImplementation createThreadImplementation();
	ProcessorImplementation createProcessorImplementation();
	MemoryImplementation createMemoryImplementation();
	BusImplementation createBusImplementation();
	DeviceImplementation createDeviceImplementation();
	SystemSubcomponent createSystemSubcomponent();
	DataSubcomponent createDataSubcomponent();
	ProcessorSubcomponent createProcessorSubcomponent();
	ProcessSubcomponent createProcessSubcomponent();
	ThreadSubcomponent createThreadSubcomponent();
	MemorySubcomponent createMemorySubcomponent();
	BusSubcomponent createBusSubcomponent();
	DeviceSubcomponent createDeviceSubcomponent();
}
