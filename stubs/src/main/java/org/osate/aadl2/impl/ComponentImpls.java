// Stand-in for OSATE: the implementation classes of the AADL components (classifiers, features,
// subcomponents, connections), one class per kind, named after the kind plus "Impl".
package org.osate.aadl2.impl;

import org.eclipse.emf.common.util.EList;
import org.osate.aadl2.*;

abstract class ComponentClassifierImpl extends NamespaceImpl implements ComponentClassifier {
	private final ComponentCategory category;

	ComponentClassifierImpl(ComponentCategory category) {
		this.category = category;
	}

	public ComponentCategory getCategory() {
		return category;
	}
}

/** Each kind's interface offers the feature kinds it may own. */
abstract class ComponentTypeImpl extends ComponentClassifierImpl implements ComponentType {
	/**
	 * One modifiable list holds all features, so adding to getOwnedFeatures works here. In OSATE
	 * that list is a derived union of the per-kind lists and cannot be changed directly.
	 */
	private final EList<Feature> ownedFeatures = new OwnedList<Feature>();

	ComponentTypeImpl(ComponentCategory category) {
		super(category);
	}

	public EList<Feature> getOwnedFeatures() {
		return ownedFeatures;
	}

	private <T extends Feature> T addFeature(T feature) {
		ownedFeatures.add(feature);
		return feature;
	}

	public DataPort createOwnedDataPort() {
		return addFeature(new DataPortImpl());
	}

	public BusAccess createOwnedBusAccess() {
		return addFeature(new BusAccessImpl());
	}

	public DataAccess createOwnedDataAccess() {
		return addFeature(new DataAccessImpl());
	}
}

/** Each kind's interface offers the subcomponent kinds it may own. */
abstract class ComponentImplementationImpl extends ComponentClassifierImpl implements ComponentImplementation {
	private Realization ownedRealization;
	/**
	 * As with features, all subcomponents and all connections each sit in one modifiable list.
	 * OSATE derives getOwnedSubcomponents and getOwnedConnections from per-kind lists and does not
	 * let them be added to.
	 */
	private final EList<Subcomponent> ownedSubcomponents = new OwnedList<Subcomponent>();
	private final EList<Connection> ownedConnections = new OwnedList<Connection>();

	ComponentImplementationImpl(ComponentCategory category) {
		super(category);
	}

	public ComponentType getType() {
		return ownedRealization == null ? null : ownedRealization.getImplemented();
	}

	public Realization getOwnedRealization() {
		return ownedRealization;
	}

	public Realization createOwnedRealization() {
		ownedRealization = own(ownedRealization, new RealizationImpl());
		return ownedRealization;
	}

	public EList<Subcomponent> getOwnedSubcomponents() {
		return ownedSubcomponents;
	}

	public EList<Connection> getOwnedConnections() {
		return ownedConnections;
	}

	public EList<PortConnection> getOwnedPortConnections() {
		return filter(ownedConnections, PortConnection.class);
	}

	private <T extends Element> T add(EList<? super T> list, T child) {
		list.add(child);
		return child;
	}

	public PortConnection createOwnedPortConnection() {
		return add(ownedConnections, new PortConnectionImpl());
	}

	public AccessConnection createOwnedAccessConnection() {
		return add(ownedConnections, new AccessConnectionImpl());
	}

	public SystemSubcomponent createOwnedSystemSubcomponent() {
		return add(ownedSubcomponents, new SystemSubcomponentImpl());
	}

	public DataSubcomponent createOwnedDataSubcomponent() {
		return add(ownedSubcomponents, new DataSubcomponentImpl());
	}

	public ProcessorSubcomponent createOwnedProcessorSubcomponent() {
		return add(ownedSubcomponents, new ProcessorSubcomponentImpl());
	}

	public ProcessSubcomponent createOwnedProcessSubcomponent() {
		return add(ownedSubcomponents, new ProcessSubcomponentImpl());
	}

	public ThreadSubcomponent createOwnedThreadSubcomponent() {
		return add(ownedSubcomponents, new ThreadSubcomponentImpl());
	}

	public MemorySubcomponent createOwnedMemorySubcomponent() {
		return add(ownedSubcomponents, new MemorySubcomponentImpl());
	}

	public BusSubcomponent createOwnedBusSubcomponent() {
		return add(ownedSubcomponents, new BusSubcomponentImpl());
	}

	public DeviceSubcomponent createOwnedDeviceSubcomponent() {
		return add(ownedSubcomponents, new DeviceSubcomponentImpl());
	}
}

abstract class FeatureImpl extends NamedElementImpl implements Feature {
	private NamedElement featureClassifier;

	public ComponentClassifier getClassifier() {
		return featureClassifier instanceof ComponentClassifier ? (ComponentClassifier) featureClassifier : null;
	}

	NamedElement getFeatureClassifier() {
		return featureClassifier;
	}

	void setFeatureClassifier(NamedElement classifier) {
		featureClassifier = classifier;
	}
}

class DataPortImpl extends FeatureImpl implements DataPort {
	private DirectionType direction = DirectionType.IN;

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public DataSubcomponentType getDataFeatureClassifier() {
		return (DataSubcomponentType) getFeatureClassifier();
	}

	public void setDataFeatureClassifier(DataSubcomponentType classifier) {
		setFeatureClassifier(classifier);
	}
}

abstract class AccessImpl extends FeatureImpl implements Access {
	private final AccessCategory category;
	private AccessType kind = AccessType.PROVIDES;

	AccessImpl(AccessCategory category) {
		this.category = category;
	}

	public AccessType getKind() {
		return kind;
	}

	public void setKind(AccessType kind) {
		this.kind = kind;
	}

	public AccessCategory getCategory() {
		return category;
	}
}

class BusAccessImpl extends AccessImpl implements BusAccess {
	BusAccessImpl() {
		super(AccessCategory.BUS);
	}

	public void setBusFeatureClassifier(BusClassifier classifier) {
		setFeatureClassifier(classifier);
	}
}

class DataAccessImpl extends AccessImpl implements DataAccess {
	DataAccessImpl() {
		super(AccessCategory.DATA);
	}

	public DataSubcomponentType getDataFeatureClassifier() {
		return (DataSubcomponentType) getFeatureClassifier();
	}

	public void setDataFeatureClassifier(DataSubcomponentType classifier) {
		setFeatureClassifier(classifier);
	}
}

abstract class SubcomponentImpl extends NamedElementImpl implements Subcomponent {
	private NamedElement subcomponentType;

	NamedElement getSubcomponentType() {
		return subcomponentType;
	}

	void setSubcomponentType(NamedElement type) {
		subcomponentType = type;
	}

	public ComponentClassifier getClassifier() {
		return subcomponentType instanceof ComponentClassifier ? (ComponentClassifier) subcomponentType : null;
	}

	public ComponentType getComponentType() {
		if (subcomponentType instanceof ComponentImplementation) {
			return ((ComponentImplementation) subcomponentType).getType();
		}
		return subcomponentType instanceof ComponentType ? (ComponentType) subcomponentType : null;
	}

	public ComponentImplementation getComponentImplementation() {
		return subcomponentType instanceof ComponentImplementation ? (ComponentImplementation) subcomponentType : null;
	}
}

abstract class ConnectionImpl extends NamedElementImpl implements Connection {
	private ConnectedElement source;
	private ConnectedElement destination;

	public ConnectedElement getSource() {
		return source;
	}

	public ConnectedElement getDestination() {
		return destination;
	}

	public ConnectedElement createSource() {
		source = own(source, new ConnectedElementImpl());
		return source;
	}

	public ConnectedElement createDestination() {
		destination = own(destination, new ConnectedElementImpl());
		return destination;
	}
}

class PortConnectionImpl extends ConnectionImpl implements PortConnection {
}

class AccessConnectionImpl extends ConnectionImpl implements AccessConnection {
}

class ConnectedElementImpl extends ElementImpl implements ConnectedElement {
	private Context context;
	private ConnectionEnd connectionEnd;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public ConnectionEnd getConnectionEnd() {
		return connectionEnd;
	}

	public void setConnectionEnd(ConnectionEnd end) {
		connectionEnd = end;
	}
}

class AbstractTypeImpl extends ComponentTypeImpl implements AbstractType {
	AbstractTypeImpl() {
		super(ComponentCategory.ABSTRACT);
	}
}

class BusTypeImpl extends ComponentTypeImpl implements BusType {
	BusTypeImpl() {
		super(ComponentCategory.BUS);
	}
}

class DeviceTypeImpl extends ComponentTypeImpl implements DeviceType {
	DeviceTypeImpl() {
		super(ComponentCategory.DEVICE);
	}
}

class MemoryTypeImpl extends ComponentTypeImpl implements MemoryType {
	MemoryTypeImpl() {
		super(ComponentCategory.MEMORY);
	}
}

class ProcessorTypeImpl extends ComponentTypeImpl implements ProcessorType {
	ProcessorTypeImpl() {
		super(ComponentCategory.PROCESSOR);
	}
}

class ProcessTypeImpl extends ComponentTypeImpl implements ProcessType {
	ProcessTypeImpl() {
		super(ComponentCategory.PROCESS);
	}
}

class SystemTypeImpl extends ComponentTypeImpl implements SystemType {
	SystemTypeImpl() {
		super(ComponentCategory.SYSTEM);
	}
}

class ThreadGroupTypeImpl extends ComponentTypeImpl implements ThreadGroupType {
	ThreadGroupTypeImpl() {
		super(ComponentCategory.THREAD_GROUP);
	}
}

class ThreadTypeImpl extends ComponentTypeImpl implements ThreadType {
	ThreadTypeImpl() {
		super(ComponentCategory.THREAD);
	}
}

class VirtualBusTypeImpl extends ComponentTypeImpl implements VirtualBusType {
	VirtualBusTypeImpl() {
		super(ComponentCategory.VIRTUAL_BUS);
	}
}

class VirtualProcessorTypeImpl extends ComponentTypeImpl implements VirtualProcessorType {
	VirtualProcessorTypeImpl() {
		super(ComponentCategory.VIRTUAL_PROCESSOR);
	}
}

class SubprogramTypeImpl extends ComponentTypeImpl implements SubprogramType {
	SubprogramTypeImpl() {
		super(ComponentCategory.SUBPROGRAM);
	}
}

class DataTypeImpl extends ComponentTypeImpl implements DataType {
	DataTypeImpl() {
		super(ComponentCategory.DATA);
	}
}

class AbstractImplementationImpl extends ComponentImplementationImpl implements AbstractImplementation {
	AbstractImplementationImpl() {
		super(ComponentCategory.ABSTRACT);
	}
}

class SystemImplementationImpl extends ComponentImplementationImpl implements SystemImplementation {
	SystemImplementationImpl() {
		super(ComponentCategory.SYSTEM);
	}
}

class DataImplementationImpl extends ComponentImplementationImpl implements DataImplementation {
	DataImplementationImpl() {
		super(ComponentCategory.DATA);
	}

	public EList<DataSubcomponent> getOwnedDataSubcomponents() {
		return filter(getOwnedSubcomponents(), DataSubcomponent.class);
	}
}

class ProcessImplementationImpl extends ComponentImplementationImpl implements ProcessImplementation {
	ProcessImplementationImpl() {
		super(ComponentCategory.PROCESS);
	}
}

class ThreadImplementationImpl extends ComponentImplementationImpl implements ThreadImplementation {
	ThreadImplementationImpl() {
		super(ComponentCategory.THREAD);
	}
}

class ProcessorImplementationImpl extends ComponentImplementationImpl implements ProcessorImplementation {
	ProcessorImplementationImpl() {
		super(ComponentCategory.PROCESSOR);
	}
}

class MemoryImplementationImpl extends ComponentImplementationImpl implements MemoryImplementation {
	MemoryImplementationImpl() {
		super(ComponentCategory.MEMORY);
	}
}

class BusImplementationImpl extends ComponentImplementationImpl implements BusImplementation {
	BusImplementationImpl() {
		super(ComponentCategory.BUS);
	}
}

class DeviceImplementationImpl extends ComponentImplementationImpl implements DeviceImplementation {
	DeviceImplementationImpl() {
		super(ComponentCategory.DEVICE);
	}
}

class SystemSubcomponentImpl extends SubcomponentImpl implements SystemSubcomponent {
	public void setSystemSubcomponentType(SystemClassifier classifier) {
		setSubcomponentType(classifier);
	}
}

class DataSubcomponentImpl extends SubcomponentImpl implements DataSubcomponent {
	public DataSubcomponentType getDataSubcomponentType() {
		return (DataSubcomponentType) getSubcomponentType();
	}

	public void setDataSubcomponentType(DataSubcomponentType type) {
		setSubcomponentType(type);
	}
}

class ProcessorSubcomponentImpl extends SubcomponentImpl implements ProcessorSubcomponent {
	public void setProcessorSubcomponentType(ProcessorClassifier classifier) {
		setSubcomponentType(classifier);
	}
}

class ProcessSubcomponentImpl extends SubcomponentImpl implements ProcessSubcomponent {
	public void setProcessSubcomponentType(ProcessClassifier classifier) {
		setSubcomponentType(classifier);
	}
}

class ThreadSubcomponentImpl extends SubcomponentImpl implements ThreadSubcomponent {
	public void setThreadSubcomponentType(ThreadClassifier classifier) {
		setSubcomponentType(classifier);
	}
}

class MemorySubcomponentImpl extends SubcomponentImpl implements MemorySubcomponent {
	public void setMemorySubcomponentType(MemoryClassifier classifier) {
		setSubcomponentType(classifier);
	}
}

class BusSubcomponentImpl extends SubcomponentImpl implements BusSubcomponent {
	public void setBusSubcomponentType(BusClassifier classifier) {
		setSubcomponentType(classifier);
	}
}

class DeviceSubcomponentImpl extends SubcomponentImpl implements DeviceSubcomponent {
	public void setDeviceSubcomponentType(DeviceClassifier classifier) {
		setSubcomponentType(classifier);
	}
}
