// Host code shared by the examples, playing OSATE's part: it puts property sets and AADL packages
// into the workspace (the resource set of OsateResourceUtil) and builds the model's parts.
package examples;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.osate.aadl2.Aadl2Factory;
import org.osate.aadl2.Connection;
import org.osate.aadl2.ConnectionEnd;
import org.osate.aadl2.Context;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertySet;
import org.osate.aadl2.PropertyType;
import org.osate.aadl2.PublicPackageSection;
import org.osate.aadl2.modelsupport.resources.OsateResourceUtil;

class Host {
	static final Aadl2Factory factory = Aadl2Factory.eINSTANCE;

	/** A package or property set, put into the workspace in a resource of its own. */
	static <T extends NamedElement> T add(T root, String name) {
		root.setName(name);
		OsateResourceUtil.getResourceSet().createResource(URI.createURI(name + ".aadl")).getContents().add(root);
		return root;
	}

	static PropertySet propertySet(String name) {
		return add(factory.createPropertySet(), name);
	}

	static Property property(PropertySet set, String name, PropertyType type) {
		Property property = set.createOwnedProperty();
		property.setName(name);
		property.setPropertyType(type);
		return property;
	}

	static NamedElement classifier(PublicPackageSection section, EClass kind, String name) {
		NamedElement classifier = section.createOwnedClassifier(kind);
		classifier.setName(name);
		return classifier;
	}

	/** A connection from end src of context from (null: the implementation) to end dst of context to. */
	static void connect(Connection conn, String name, Context from, ConnectionEnd src, Context to, ConnectionEnd dst) {
		conn.setName(name);
		conn.createSource().setContext(from);
		conn.getSource().setConnectionEnd(src);
		conn.createDestination().setContext(to);
		conn.getDestination().setConnectionEnd(dst);
	}
}
