// Stand-in for OSATE: the AADL meta-model package, one EClass per concrete kind of model object.
package org.osate.aadl2;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.osate.aadl2.impl.Aadl2PackageImpl;

/**
 * Gives only these EClass getters, unlike OSATE's package, which has one for every class and
 * feature.
 */
public interface Aadl2Package extends EPackage {
	String eNS_URI = "http://aadl.info/AADL/2.0";
	Aadl2Package eINSTANCE = Aadl2PackageImpl.init();

	EClass getSystemType();
	EClass getDataType();
	EClass getProcessorType();
	EClass getProcessType();
	EClass getThreadType();
	EClass getMemoryType();
	EClass getBusType();
	EClass getDeviceType();
	EClass getAbstractType();
	EClass getSystemImplementation();
	EClass getDataImplementation();
	EClass getProcessorImplementation();
	EClass getProcessImplementation();
	EClass getThreadImplementation();
	EClass getMemoryImplementation();
	EClass getBusImplementation();
	EClass getDeviceImplementation();
	EClass getAbstractImplementation();
}
