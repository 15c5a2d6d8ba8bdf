/*
 * Checks the category rules of TranslatorUtils: where they are broken, creation returns null and
 * setSubcomponentType leaves the classifier unchanged. It also checks that the path helpers split
 * "/models/plant.EAP" into its directory, its file name and the path without its extension.
 */
package com.galtebex.atc.meta.sysml2aadl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.osate.aadl2.Aadl2Factory;
import org.osate.aadl2.ComponentImplementation;
import org.osate.aadl2.ComponentType;
import org.osate.aadl2.PublicPackageSection;
import org.osate.aadl2.Subcomponent;

public class TranslatorUtilsTest {
	@Test
	public void categoryRules() {
		PublicPackageSection section = Aadl2Factory.eINSTANCE.createAadlPackage().createOwnedPublicSection();
		ComponentImplementation system = TranslatorUtils.createOwnedImplementation(section, PivotCategory.SYSTEM);
		ComponentType thread = TranslatorUtils.createOwnedType(section, PivotCategory.THREAD);
		ComponentType data = TranslatorUtils.createOwnedType(section, PivotCategory.DATA);
		// A system implementation gets no thread subcomponent, and a data type gets no data port.
		assertNull(TranslatorUtils.createOwnedSubcomponent(system, PivotCategory.THREAD));
		assertNull(TranslatorUtils.createOwnedDataPort(data));
		assertNotNull(TranslatorUtils.createOwnedDataPort(thread));

		Subcomponent process = TranslatorUtils.createOwnedSubcomponent(system, PivotCategory.PROCESS);
		TranslatorUtils.setSubcomponentType(process, thread);
		// The thread type is refused because its category differs from the process subcomponent's.
		assertNull(process.getClassifier());
		ComponentType processType = TranslatorUtils.createOwnedType(section, PivotCategory.PROCESS);
		TranslatorUtils.setSubcomponentType(process, processType);
		assertSame(processType, process.getClassifier());
	}

	@Test
	public void paths() {
		// The directory comes back without its trailing slash.
		assertEquals("/models", TranslatorUtils.getDirectory("/models/plant.EAP"));
		assertEquals("plant.EAP", TranslatorUtils.getFileName("/models/plant.EAP"));
		assertEquals("/models/plant", TranslatorUtils.removeExtension("/models/plant.EAP"));
	}
}
