// Stand-in for OSATE: the factory of the AADL model objects.
package org.osate.aadl2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.osate.aadl2.*;

public class Aadl2FactoryImpl extends EFactoryImpl implements Aadl2Factory {
	@Override
	public EObject create(EClass eClass) {
		// The switch goes by the class name, and only the kinds below are known. Asking for
		// another concrete AADL class, such as ThreadGroupImplementation or EventPort, throws
		// IllegalArgumentException here, while OSATE's factory creates every concrete class of its
		// meta-model.
		switch (eClass.getName()) {
		case "AadlPackage":
			return createAadlPackage();
		case "PublicPackageSection":
			return createPublicPackageSection();
		case "PropertySet":
			return createPropertySet();
		case "Property":
			return createProperty();
		case "AadlString":
			return createAadlString();
		case "AadlBoolean":
			return createAadlBoolean();
		case "AadlInteger":
			return createAadlInteger();
		case "AadlReal":
			return createAadlReal();
		case "UnitsType":
			return createUnitsType();
		case "UnitLiteral":
			return createUnitLiteral();
		case "EnumerationType":
			return createEnumerationType();
		case "EnumerationLiteral":
			return createEnumerationLiteral();
		case "RangeType":
			return createRangeType();
		case "ListType":
			return createListType();
		case "ReferenceType":
			return createReferenceType();
		case "PropertyAssociation":
			return createPropertyAssociation();
		case "ModalPropertyValue":
			return createModalPropertyValue();
		case "IntegerLiteral":
			return createIntegerLiteral();
		case "RealLiteral":
			return createRealLiteral();
		case "StringLiteral":
			return createStringLiteral();
		case "BooleanLiteral":
			return createBooleanLiteral();
		case "RangeValue":
			return createRangeValue();
		case "ListValue":
			return createListValue();
		case "NamedValue":
			return createNamedValue();
		case "ReferenceValue":
			return createReferenceValue();
		case "ContainedNamedElement":
			return createContainedNamedElement();
		case "ContainmentPathElement":
			return createContainmentPathElement();
		case "Realization":
			return createRealization();
		case "DataPort":
			return createDataPort();
		case "BusAccess":
			return createBusAccess();
		case "DataAccess":
			return createDataAccess();
		case "PortConnection":
			return createPortConnection();
		case "AccessConnection":
			return createAccessConnection();
		case "ConnectedElement":
			return createConnectedElement();
		case "AbstractType":
			return createAbstractType();
		case "BusType":
			return createBusType();
		case "DeviceType":
			return createDeviceType();
		case "MemoryType":
			return createMemoryType();
		case "ProcessorType":
			return createProcessorType();
		case "ProcessType":
			return createProcessType();
		case "SystemType":
			return createSystemType();
		case "ThreadGroupType":
			return createThreadGroupType();
		case "ThreadType":
			return createThreadType();
		case "VirtualBusType":
			return createVirtualBusType();
		case "VirtualProcessorType":
			return createVirtualProcessorType();
		case "SubprogramType":
			return createSubprogramType();
		case "DataType":
			return createDataType();
		case "AbstractImplementation":
			return createAbstractImplementation();
		case "SystemImplementation":
			return createSystemImplementation();
		case "DataImplementation":
			return createDataImplementation();
		case "ProcessImplementation":
			return createProcessImplementation();
		case "ThreadImplementation":
			return createThreadImplementation();
		case "ProcessorImplementation":
			return createProcessorImplementation();
		case "MemoryImplementation":
			return createMemoryImplementation();
		case "BusImplementation":
			return createBusImplementation();
		case "DeviceImplementation":
			return createDeviceImplementation();
		case "SystemSubcomponent":
			return createSystemSubcomponent();
		case "DataSubcomponent":
			return createDataSubcomponent();
		case "ProcessorSubcomponent":
			return createProcessorSubcomponent();
		case "ProcessSubcomponent":
			return createProcessSubcomponent();
		case "ThreadSubcomponent":
			return createThreadSubcomponent();
		case "MemorySubcomponent":
			return createMemorySubcomponent();
		case "BusSubcomponent":
			return createBusSubcomponent();
		case "DeviceSubcomponent":
			return createDeviceSubcomponent();
		default:
			throw new IllegalArgumentException("Not a concrete AADL kind: " + eClass.getName());
		}
	}

	public Aadl2Package getAadl2Package() {
		return (Aadl2Package) getEPackage();
	}

	public AadlPackage createAadlPackage() {
		return new AadlPackageImpl();
	}

	public PublicPackageSection createPublicPackageSection() {
		return new PublicPackageSectionImpl();
	}

	public PropertySet createPropertySet() {
		return new PropertySetImpl();
	}

	public Property createProperty() {
		return new PropertyImpl();
	}

	public AadlString createAadlString() {
		return new AadlStringImpl();
	}

	public AadlBoolean createAadlBoolean() {
		return new AadlBooleanImpl();
	}

	public AadlInteger createAadlInteger() {
		return new AadlIntegerImpl();
	}

	public AadlReal createAadlReal() {
		return new AadlRealImpl();
	}

	public UnitsType createUnitsType() {
		return new UnitsTypeImpl();
	}

	public UnitLiteral createUnitLiteral() {
		return new UnitLiteralImpl();
	}

	public EnumerationType createEnumerationType() {
		return new EnumerationTypeImpl();
	}

	public EnumerationLiteral createEnumerationLiteral() {
		return new EnumerationLiteralImpl();
	}

	public RangeType createRangeType() {
		return new RangeTypeImpl();
	}

	public ListType createListType() {
		return new ListTypeImpl();
	}

	public ReferenceType createReferenceType() {
		return new ReferenceTypeImpl();
	}

	public PropertyAssociation createPropertyAssociation() {
		return new PropertyAssociationImpl();
	}

	public ModalPropertyValue createModalPropertyValue() {
		return new ModalPropertyValueImpl();
	}

	public IntegerLiteral createIntegerLiteral() {
		return new IntegerLiteralImpl();
	}

	public RealLiteral createRealLiteral() {
		return new RealLiteralImpl();
	}

	public StringLiteral createStringLiteral() {
		return new StringLiteralImpl();
	}

	public BooleanLiteral createBooleanLiteral() {
		return new BooleanLiteralImpl();
	}

	public RangeValue createRangeValue() {
		return new RangeValueImpl();
	}

	public ListValue createListValue() {
		return new ListValueImpl();
	}

	public NamedValue createNamedValue() {
		return new NamedValueImpl();
	}

	public ReferenceValue createReferenceValue() {
		return new ReferenceValueImpl();
	}

	public ContainedNamedElement createContainedNamedElement() {
		return new ContainedNamedElementImpl();
	}

	public ContainmentPathElement createContainmentPathElement() {
		return new ContainmentPathElementImpl();
	}

	public Realization createRealization() {
		return new RealizationImpl();
	}

	public DataPort createDataPort() {
		return new DataPortImpl();
	}

	public BusAccess createBusAccess() {
		return new BusAccessImpl();
	}

	public DataAccess createDataAccess() {
		return new DataAccessImpl();
	}

	public PortConnection createPortConnection() {
		return new PortConnectionImpl();
	}

	public AccessConnection createAccessConnection() {
		return new AccessConnectionImpl();
	}

	public ConnectedElement createConnectedElement() {
		return new ConnectedElementImpl();
	}

	public AbstractType createAbstractType() {
		return new AbstractTypeImpl();
	}

	public BusType createBusType() {
		return new BusTypeImpl();
	}

	public DeviceType createDeviceType() {
		return new DeviceTypeImpl();
	}

	public MemoryType createMemoryType() {
		return new MemoryTypeImpl();
	}

	public ProcessorType createProcessorType() {
		return new ProcessorTypeImpl();
	}

	public ProcessType createProcessType() {
		return new ProcessTypeImpl();
	}

	public SystemType createSystemType() {
		return new SystemTypeImpl();
	}

	public ThreadGroupType createThreadGroupType() {
		return new ThreadGroupTypeImpl();
	}

	public ThreadType createThreadType() {
		return new ThreadTypeImpl();
	}

	public VirtualBusType createVirtualBusType() {
		return new VirtualBusTypeImpl();
	}

	public VirtualProcessorType createVirtualProcessorType() {
		return new VirtualProcessorTypeImpl();
	}

	public SubprogramType createSubprogramType() {
		return new SubprogramTypeImpl();
	}

	public DataType createDataType() {
		return new DataTypeImpl();
	}

	public AbstractImplementation createAbstractImplementation() {
		return new AbstractImplementationImpl();
	}

	public SystemImplementation createSystemImplementation() {
		return new SystemImplementationImpl();
	}

	public DataImplementation createDataImplementation() {
		return new DataImplementationImpl();
	}

	public ProcessImplementation createProcessImplementation() {
		return new ProcessImplementationImpl();
	}

	public ThreadImplementation createThreadImplementation() {
		return new ThreadImplementationImpl();
	}

	public ProcessorImplementation createProcessorImplementation() {
		return new ProcessorImplementationImpl();
	}

	public MemoryImplementation createMemoryImplementation() {
		return new MemoryImplementationImpl();
	}

	public BusImplementation createBusImplementation() {
		return new BusImplementationImpl();
	}

	public DeviceImplementation createDeviceImplementation() {
		return new DeviceImplementationImpl();
	}

	public SystemSubcomponent createSystemSubcomponent() {
		return new SystemSubcomponentImpl();
	}

	public DataSubcomponent createDataSubcomponent() {
		return new DataSubcomponentImpl();
	}

	public ProcessorSubcomponent createProcessorSubcomponent() {
		return new ProcessorSubcomponentImpl();
	}

	public ProcessSubcomponent createProcessSubcomponent() {
		return new ProcessSubcomponentImpl();
	}

	public ThreadSubcomponent createThreadSubcomponent() {
		return new ThreadSubcomponentImpl();
	}

	public MemorySubcomponent createMemorySubcomponent() {
		return new MemorySubcomponentImpl();
	}

	public BusSubcomponent createBusSubcomponent() {
		return new BusSubcomponentImpl();
	}

	public DeviceSubcomponent createDeviceSubcomponent() {
		return new DeviceSubcomponentImpl();
	}
}
