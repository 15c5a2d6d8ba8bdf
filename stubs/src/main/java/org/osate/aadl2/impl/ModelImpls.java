// Stand-in for OSATE: the implementation classes of the AADL model (elements, packages, property
// sets, property types, values and associations). Each class is named after its kind plus "Impl".
// Ownership is kept in plain fields, set when a child is added to an owned list or owned field.
package org.osate.aadl2.impl;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.osate.aadl2.*;

/**
 * Model classes track ownership in a plain owner field and an ownedElements list. OwnedList hooks
 * fill these for owned lists, and own() fills them for single owned fields, rather than EMF
 * containment doing it. So a child's eContainer() and eResource() do not follow its owner here,
 * unlike generated EMF models, where containment sets the container. getNamespace and
 * getQualifiedName read only this owner field.
 */
abstract class ElementImpl extends MinimalEObjectImpl.Container implements Element {
	private ElementImpl owner;
	private final EList<Element> ownedElements = new BasicEList<Element>();

	/** A list whose elements this element owns. */
	class OwnedList<E extends Element> extends BasicEList<E> {
		@Override
		protected void didAdd(int index, E child) {
			// Adding a child that already has an owner leaves it in the old owner's ownedElements,
			// unlike EMF containment lists, which move a child out of its previous container.
			adopt(child);
		}

		@Override
		protected void didRemove(int index, E child) {
			disown(child);
		}

		@Override
		protected void didSet(int index, E child, E old) {
			disown(old);
			adopt(child);
		}
	}

	private void adopt(Element child) {
		if (child != null) {
			((ElementImpl) child).owner = this;
			ownedElements.add(child);
		}
	}

	private void disown(Element child) {
		if (child != null) {
			((ElementImpl) child).owner = null;
			ownedElements.remove(child);
		}
	}

	/** For an owned field: old is replaced by child, which is returned. */
	<T extends Element> T own(T old, T child) {
		disown(old);
		adopt(child);
		return child;
	}

	/** The items of list that are instances of c, read only. */
	static <T> EList<T> filter(List<?> list, Class<T> c) {
		EList<T> result = new BasicEList<T>();
		for (Object item : list) {
			if (c.isInstance(item)) {
				result.add(c.cast(item));
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	@Override
	protected EClass eStaticClass() {
		String name = getClass().getSimpleName();
		// The EClass is found through Aadl2PackageImpl.kind by the class name minus its Impl
		// suffix (PropertySetImpl gives PropertySet), whereas generated EMF code returns a fixed
		// literal for each class.
		return ((Aadl2PackageImpl) Aadl2Package.eINSTANCE).kind(name.substring(0, name.length() - "Impl".length()));
	}

	public Element getOwner() {
		return owner;
	}

	public EList<Element> getOwnedElements() {
		return ECollections.unmodifiableEList(ownedElements);
	}

	public EList<Element> getChildren() {
		return getOwnedElements();
	}
}

abstract class NamedElementImpl extends ElementImpl implements NamedElement {
	private String name;
	private final EList<PropertyAssociation> ownedPropertyAssociations = new OwnedList<PropertyAssociation>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQualifiedName() {
		// a classifier's namespace is a package section, owned by its package
		Element scope = getNamespace() instanceof PackageSection ? getNamespace().getOwner() : getNamespace();
		if (scope instanceof AadlPackage || scope instanceof PropertySet) {
			return ((NamedElement) scope).getName() + "::" + name;
		}
		return name;
	}

	public Namespace getNamespace() {
		return getOwner() instanceof Namespace ? (Namespace) getOwner() : null;
	}

	public EList<PropertyAssociation> getOwnedPropertyAssociations() {
		return ownedPropertyAssociations;
	}

	public PropertyAssociation createOwnedPropertyAssociation() {
		PropertyAssociation pa = new PropertyAssociationImpl();
		ownedPropertyAssociations.add(pa);
		return pa;
	}
}

abstract class NamespaceImpl extends NamedElementImpl implements Namespace {
	public EList<NamedElement> getOwnedMembers() {
		return filter(getOwnedElements(), NamedElement.class);
	}
}

class AadlPackageImpl extends NamedElementImpl implements AadlPackage {
	private PublicPackageSection ownedPublicSection;

	public PublicPackageSection getOwnedPublicSection() {
		return ownedPublicSection;
	}

	public void setOwnedPublicSection(PublicPackageSection section) {
		ownedPublicSection = own(ownedPublicSection, section);
	}

	public PublicPackageSection createOwnedPublicSection() {
		setOwnedPublicSection(new PublicPackageSectionImpl());
		return ownedPublicSection;
	}
}

class PublicPackageSectionImpl extends NamespaceImpl implements PublicPackageSection {
	private final EList<Classifier> ownedClassifiers = new OwnedList<Classifier>();

	public EList<Classifier> getOwnedClassifiers() {
		return ownedClassifiers;
	}

	public Classifier createOwnedClassifier(EClass eClass) {
		Classifier classifier = (Classifier) Aadl2Factory.eINSTANCE.create(eClass);
		ownedClassifiers.add(classifier);
		return classifier;
	}
}

class RealizationImpl extends ElementImpl implements Realization {
	private ComponentType implemented;

	public ComponentType getImplemented() {
		return implemented;
	}

	public void setImplemented(ComponentType type) {
		implemented = type;
	}
}

class PropertySetImpl extends NamespaceImpl implements PropertySet {
	private final EList<Property> ownedProperties = new OwnedList<Property>();
	private final EList<PropertyType> ownedPropertyTypes = new OwnedList<PropertyType>();

	public EList<Property> getOwnedProperties() {
		return ownedProperties;
	}

	public Property createOwnedProperty() {
		Property property = new PropertyImpl();
		ownedProperties.add(property);
		return property;
	}

	public EList<PropertyType> getOwnedPropertyTypes() {
		return ownedPropertyTypes;
	}
}

class PropertyImpl extends NamedElementImpl implements Property {
	private PropertyType propertyType;

	public PropertyType getType() {
		return propertyType;
	}

	public PropertyType getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(PropertyType type) {
		propertyType = type;
	}
}

class AadlStringImpl extends NamedElementImpl implements AadlString {
}

class AadlBooleanImpl extends NamedElementImpl implements AadlBoolean {
}

class ReferenceTypeImpl extends NamedElementImpl implements ReferenceType {
}

abstract class NumberTypeImpl extends NamedElementImpl implements NumberType {
	private UnitsType unitsType;

	public UnitsType getUnitsType() {
		return unitsType;
	}

	public void setUnitsType(UnitsType type) {
		unitsType = type;
	}
}

class AadlIntegerImpl extends NumberTypeImpl implements AadlInteger {
}

class AadlRealImpl extends NumberTypeImpl implements AadlReal {
}

class RangeTypeImpl extends NamedElementImpl implements RangeType {
	private NumberType numberType;

	public NumberType getNumberType() {
		return numberType;
	}

	public void setNumberType(NumberType type) {
		numberType = type;
	}
}

class ListTypeImpl extends NamedElementImpl implements ListType {
	private PropertyType elementType;

	public PropertyType getElementType() {
		return elementType;
	}

	public void setElementType(PropertyType type) {
		elementType = type;
	}
}

class EnumerationTypeImpl extends NamespaceImpl implements EnumerationType {
	private final EList<EnumerationLiteral> ownedLiterals = new OwnedList<EnumerationLiteral>();

	public EList<EnumerationLiteral> getOwnedLiterals() {
		return ownedLiterals;
	}

	public EnumerationLiteral createOwnedLiteral() {
		EnumerationLiteral literal = new EnumerationLiteralImpl();
		ownedLiterals.add(literal);
		return literal;
	}

	public EnumerationLiteral findLiteral(String name) {
		for (EnumerationLiteral literal : ownedLiterals) {
			if (literal.getName().equalsIgnoreCase(name)) {
				return literal;
			}
		}
		return null;
	}
}

class UnitsTypeImpl extends EnumerationTypeImpl implements UnitsType {
	@Override
	public UnitLiteral createOwnedLiteral() {
		UnitLiteral literal = new UnitLiteralImpl();
		getOwnedLiterals().add(literal);
		return literal;
	}
}

class EnumerationLiteralImpl extends NamedElementImpl implements EnumerationLiteral {
}

class UnitLiteralImpl extends EnumerationLiteralImpl implements UnitLiteral {
}

abstract class NumberValueImpl extends ElementImpl implements NumberValue {
	private UnitLiteral unit;

	public UnitLiteral getUnit() {
		return unit;
	}

	public void setUnit(UnitLiteral unit) {
		this.unit = unit;
	}
}

class IntegerLiteralImpl extends NumberValueImpl implements IntegerLiteral {
	private long value;

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}
}

class RealLiteralImpl extends NumberValueImpl implements RealLiteral {
	private double value;

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}

class StringLiteralImpl extends ElementImpl implements StringLiteral {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

class BooleanLiteralImpl extends ElementImpl implements BooleanLiteral {
	private boolean value;

	public boolean getValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}
}

class RangeValueImpl extends ElementImpl implements RangeValue {
	private PropertyExpression minimum;
	private PropertyExpression maximum;

	public PropertyExpression getMinimum() {
		return minimum;
	}

	public void setMinimum(PropertyExpression value) {
		minimum = own(minimum, value);
	}

	public PropertyExpression getMaximum() {
		return maximum;
	}

	public void setMaximum(PropertyExpression value) {
		maximum = own(maximum, value);
	}
}

class ListValueImpl extends ElementImpl implements ListValue {
	private final EList<PropertyExpression> ownedListElements = new OwnedList<PropertyExpression>();

	public EList<PropertyExpression> getOwnedListElements() {
		return ownedListElements;
	}
}

class NamedValueImpl extends ElementImpl implements NamedValue {
	private NamedElement namedValue;

	public NamedElement getNamedValue() {
		return namedValue;
	}

	public void setNamedValue(NamedElement value) {
		namedValue = value;
	}
}

class ContainedNamedElementImpl extends ElementImpl implements ContainedNamedElement {
	private final EList<ContainmentPathElement> containmentPathElements = new OwnedList<ContainmentPathElement>();

	public EList<ContainmentPathElement> getContainmentPathElements() {
		return containmentPathElements;
	}

	public ContainmentPathElement createContainmentPathElement() {
		ContainmentPathElement element = new ContainmentPathElementImpl();
		containmentPathElements.add(element);
		return element;
	}
}

class ReferenceValueImpl extends ContainedNamedElementImpl implements ReferenceValue {
}

class ContainmentPathElementImpl extends ElementImpl implements ContainmentPathElement {
	private NamedElement namedElement;

	public NamedElement getNamedElement() {
		return namedElement;
	}

	public void setNamedElement(NamedElement element) {
		namedElement = element;
	}
}

class ModalPropertyValueImpl extends ElementImpl implements ModalPropertyValue {
	private PropertyExpression ownedValue;

	public PropertyExpression getOwnedValue() {
		return ownedValue;
	}

	public void setOwnedValue(PropertyExpression value) {
		ownedValue = own(ownedValue, value);
	}
}

class PropertyAssociationImpl extends ElementImpl implements PropertyAssociation {
	private Property property;
	private final EList<ModalPropertyValue> ownedValues = new OwnedList<ModalPropertyValue>();
	private final EList<ContainedNamedElement> appliesTos = new OwnedList<ContainedNamedElement>();
	private final EList<Classifier> inBindings = new BasicEList<Classifier>();

	public Property getProperty() {
		return property;
	}

	public void setProperty(Property property) {
		this.property = property;
	}

	public EList<ModalPropertyValue> getOwnedValues() {
		return ownedValues;
	}

	public ModalPropertyValue createOwnedValue() {
		ModalPropertyValue value = new ModalPropertyValueImpl();
		ownedValues.add(value);
		return value;
	}

	public EList<ContainedNamedElement> getAppliesTos() {
		return appliesTos;
	}

	public ContainedNamedElement createAppliesTo() {
		ContainedNamedElement path = new ContainedNamedElementImpl();
		appliesTos.add(path);
		return path;
	}

	public EList<Classifier> getInBindings() {
		return inBindings;
	}
}
