// Stand-in for OSATE: the workspace index, read from the resources of OsateResourceUtil's resource
// set.
package org.osate.xtext.aadl2.properties.util;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xtext.resource.EObjectDescription;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.osate.aadl2.AadlPackage;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertySet;
import org.osate.aadl2.modelsupport.resources.OsateResourceUtil;

public class EMFIndexRetrieval {
	/**
	 * The AADL packages at the top of the workspace's resources.
	 */
	public static EList<IEObjectDescription> getAllPackagesInWorkspace() {
		EList<IEObjectDescription> result = new BasicEList<IEObjectDescription>();
		for (Resource resource : OsateResourceUtil.getResourceSet().getResources()) {
			for (EObject e : resource.getContents()) {
				if (e instanceof AadlPackage) {
					result.add(EObjectDescription.create(((AadlPackage) e).getName(), e));
				}
			}
		}
		return result;
	}

	/**
	 * The property named Set::Name, or just Name, in the workspace's property sets, ignoring case;
	 * null when there is none.
	 */
	public static Property getPropertyDefinitionInWorkspace(String name) {
		for (Resource resource : OsateResourceUtil.getResourceSet().getResources()) {
			for (EObject e : resource.getContents()) {
				if (e instanceof PropertySet) {
					for (Property property : ((PropertySet) e).getOwnedProperties()) {
						if (name.equalsIgnoreCase(property.getQualifiedName())
								|| name.equalsIgnoreCase(property.getName())) {
							return property;
						}
					}
				}
			}
		}
		return null;
	}
}
