// Stand-in for OSATE: the workspace's resource set. Host code puts the AADL packages and property
// sets into resources of it, e.g. getResourceSet().createResource(URI.createURI("x.aadl")).
package org.osate.aadl2.modelsupport.resources;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class OsateResourceUtil {
	private static final ResourceSet resourceSet = new ResourceSetImpl();

	static {
		// plain in-memory resources for any file name
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new ResourceFactoryImpl());
	}

	public static ResourceSet getResourceSet() {
		return resourceSet;
	}
}
