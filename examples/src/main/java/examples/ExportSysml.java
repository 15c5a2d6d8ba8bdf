// Export SysML on a small model. This host program plays OSATE's part: it puts the property sets and
// the AADL packages Avionics and Avionics::Hardware into the workspace, runs Aadl2Sparx through the
// workbench stand-in, types the repository path (the first argument) into its file prompt, then
// prints what the repository file holds.
package examples;

import com.galtebex.atc.meta.sysml2aadl.Aadl2Sparx;
import com.galtebex.atc.meta.sysml2aadl.PivotCategory;
import com.galtebex.atc.meta.sysml2aadl.PropertyAssociationLexer;
import com.galtebex.atc.meta.sysml2aadl.PropertyAssociationParser;
import com.galtebex.atc.meta.sysml2aadl.TranslatorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.eclipse.core.runtime.IStatus;
import org.osate.aadl2.AadlPackage;
import org.osate.aadl2.AccessType;
import org.osate.aadl2.BusAccess;
import org.osate.aadl2.BusType;
import org.osate.aadl2.ComponentImplementation;
import org.osate.aadl2.ComponentType;
import org.osate.aadl2.DataAccess;
import org.osate.aadl2.DataPort;
import org.osate.aadl2.DataType;
import org.osate.aadl2.DeviceType;
import org.osate.aadl2.DirectionType;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.NumberType;
import org.osate.aadl2.ProcessorType;
import org.osate.aadl2.PropertySet;
import org.osate.aadl2.PublicPackageSection;
import org.osate.aadl2.Subcomponent;
import org.osate.aadl2.SystemImplementation;
import org.osate.aadl2.SystemType;
import org.osate.aadl2.UnitsType;
import org.sparx.Connector;
import org.sparx.Element;
import org.sparx.Package;
import org.sparx.Repository;

import stubs.Workbench;

import static examples.Host.*;

/**
 * Builds a small AADL model, runs Export SysML on it and prints what the repository holds; the
 * first argument is the repository path.
 */
public class ExportSysml {
	/**
	 * Every package made by pkg, passed to the parser so the property text can resolve its names.
	 */
	private static final List<AadlPackage> packages = new ArrayList<AadlPackage>();

	public static void main(String[] args) throws Exception {
		String path = new File(args[0]).getAbsolutePath();
		// a new repository each run
		new File(path).delete();
		// Also deletes the file next to the repository that has the same base name and ".lsy"; the
		// pattern removes only the last extension, so "/tmp/plant.EAP" gives "/tmp/plant.lsy".
		new File(path.replaceFirst("\\.[^.]*$", "") + ".lsy").delete();

		// The property sets come first: Utils looks META::Contract and META::Facts up once.
		PropertySet meta = propertySet("META");
		property(meta, "Contract", factory.createAadlString());
		property(meta, "Facts", factory.createAadlString());
		UnitsType time = factory.createUnitsType();
		time.createOwnedLiteral().setName("ms");
		time.createOwnedLiteral().setName("sec");
		NumberType period = factory.createAadlInteger();
		period.setUnitsType(time);
		// Period is an integer in ms and sec, so the "20 ms" and "50 ms" texts below parse against
		// it.
		property(propertySet("Timing_Properties"), "Period", period);

		// package Avionics::Hardware: the data, the bus, the processor and the devices
		PublicPackageSection hw = pkg("Avionics::Hardware");
		DataType speed = (DataType) type(hw, PivotCategory.DATA, "Speed");
		BusType can = (BusType) type(hw, PivotCategory.BUS, "Can_Bus");
		ProcessorType cpu = (ProcessorType) type(hw, PivotCategory.PROCESSOR, "Cpu");
		DeviceType sensor = (DeviceType) type(hw, PivotCategory.DEVICE, "Speed_Sensor");
		DataPort measured = port(sensor, "speed", DirectionType.OUT, speed);
		// busAccess names every access "can", so both devices get a feature of that name.
		BusAccess sensorCan = busAccess(sensor, can);
		DeviceType throttle = (DeviceType) type(hw, PivotCategory.DEVICE, "Throttle");
		DataPort setting = port(throttle, "cmd", DirectionType.IN, speed);
		BusAccess throttleCan = busAccess(throttle, can);

		// package Avionics: the controller and the vehicle that holds it all
		PublicPackageSection avionics = pkg("Avionics");
		SystemType control = (SystemType) type(avionics, PivotCategory.SYSTEM, "Cruise_Control");
		DataPort actual = port(control, "speed", DirectionType.IN, speed);
		DataPort cmd = port(control, "cmd", DirectionType.OUT, speed);
		// There is no helper for data access, so the name, REQUIRES kind and data classifier are
		// set here.
		DataAccess limits = TranslatorUtils.createOwnedDataAccess(control);
		limits.setName("limits");
		limits.setKind(AccessType.REQUIRES);
		limits.setDataFeatureClassifier(speed);
		set(control, "META::Contract => \"assume speed >= 0; guarantee cmd >= 0 and cmd <= 200;\"");
		set(control, "Timing_Properties::Period => 20 ms");
		SystemType vehicle = (SystemType) type(avionics, PivotCategory.SYSTEM, "Vehicle");
		ComponentImplementation impl = TranslatorUtils.createOwnedImplementation(avionics, PivotCategory.SYSTEM);
		impl.setName("Vehicle.impl");
		impl.createOwnedRealization().setImplemented(vehicle);
		// The category passed must match the type's; otherwise setSubcomponentType leaves the
		// classifier unset.
		Subcomponent s = subcomponent(impl, PivotCategory.DEVICE, "sensor", sensor);
		Subcomponent t = subcomponent(impl, PivotCategory.DEVICE, "throttle", throttle);
		Subcomponent c = subcomponent(impl, PivotCategory.SYSTEM, "control", control);
		Subcomponent b = subcomponent(impl, PivotCategory.BUS, "can", can);
		subcomponent(impl, PivotCategory.PROCESSOR, "cpu", cpu);
		Subcomponent l = subcomponent(impl, PivotCategory.DATA, "limits", speed);
		set(s, "Timing_Properties::Period => 50 ms");
		set(impl, "META::Facts => \"control.speed = sensor.speed;\"");
		// impl was made with the SYSTEM category, so this cast holds.
		SystemImplementation sys = (SystemImplementation) impl;
		// The port connections name a context subcomponent and a feature on each side.
		connect(sys.createOwnedPortConnection(), "c1", s, measured, c, actual);
		connect(sys.createOwnedPortConnection(), "c2", c, cmd, t, setting);
		// The access sources are the subcomponents themselves, so their context is null.
		connect(sys.createOwnedAccessConnection(), "a1", null, b, s, sensorCan);
		connect(sys.createOwnedAccessConnection(), "a2", null, b, t, throttleCan);
		connect(sys.createOwnedAccessConnection(), "a3", null, l, c, limits);

		// The answer is set before run, so the export's file prompt receives the path.
		Workbench wb = new Workbench();
		wb.answerPrompt(path);
		IStatus status = wb.run(new Aadl2Sparx(), null);
		System.out.println("Export SysML: " + status);
		for (String dialog : wb.getDialogs()) {
			System.out.println(dialog);
		}
		printRepository(path);
		// The exit code is 0 only when the export status is OK.
		System.exit(status.isOK() ? 0 : 1);
	}

	/**
	 * Each model of the repository file with its packages, their blocks (stereotype and ports)
	 * and parts (subparts and connectors), and the number of objects in each package's diagram.
	 */
	static void printRepository(String path) {
		Repository r = new Repository();
		// If the file cannot be opened, only a message is printed.
		if (!r.OpenFile(path)) {
			System.out.println("No repository in " + path);
			return;
		}
		System.out.println(path + " (" + new File(path).length() + " bytes):");
		for (Package model : r.GetModels()) {
			print(model, "  ");
		}
		r.Exit();
	}

	private static void print(Package p, String indent) {
		// Each package is expected to have at least one diagram, because only the first is
		// counted.
		System.out.println(indent + p.GetName() + " (diagram: " + p.GetDiagrams().GetAt((short) 0).GetDiagramObjects().GetCount() + " objects)");
		for (Element e : p.GetElements()) {
			// Blocks are "Class" elements; every other element is printed as a part.
			if (e.GetType().equals("Class")) {
				System.out.println(indent + "  block " + e.GetName() + " <<" + e.GetStereotype() + ">> ports " + names(e.GetEmbeddedElements()));
			} else {
				List<String> connectors = new ArrayList<String>();
				for (Element sub : e.GetElements()) {
					for (Element port : sub.GetEmbeddedElements()) {
						for (Connector conn : port.GetConnectors()) {
							// A connector is counted only from its client port, so it is listed
							// once even though both ends carry it.
							if (conn.GetClientID() == port.GetElementID()) connectors.add(conn.GetName());
						}
					}
				}
				System.out.println(indent + "  part " + e.GetName() + " parts " + names(e.GetElements()) + " connectors " + connectors);
			}
		}
		for (Package child : p.GetPackages()) {
			print(child, indent + "  ");
		}
	}

	private static List<String> names(org.sparx.Collection<Element> elements) {
		List<String> names = new ArrayList<String>();
		for (Element e : elements) {
			names.add(e.GetName());
		}
		return names;
	}

	private static PublicPackageSection pkg(String name) {
		// Recording the package is what lets set resolve names declared in it.
		AadlPackage pkg = add(factory.createAadlPackage(), name);
		packages.add(pkg);
		return pkg.createOwnedPublicSection();
	}

	private static ComponentType type(PublicPackageSection section, PivotCategory category, String name) {
		ComponentType type = TranslatorUtils.createOwnedType(section, category);
		type.setName(name);
		return type;
	}

	private static DataPort port(ComponentType type, String name, DirectionType direction, DataType data) {
		DataPort port = TranslatorUtils.createOwnedDataPort(type);
		port.setName(name);
		port.setDirection(direction);
		port.setDataFeatureClassifier(data);
		return port;
	}

	private static BusAccess busAccess(ComponentType type, BusType bus) {
		BusAccess access = TranslatorUtils.createOwnedBusAccess(type);
		// Fixed name for every bus access this helper makes.
		access.setName("can");
		access.setKind(AccessType.REQUIRES);
		access.setBusFeatureClassifier(bus);
		return access;
	}

	private static Subcomponent subcomponent(ComponentImplementation impl, PivotCategory category, String name, ComponentType type) {
		Subcomponent sub = TranslatorUtils.createOwnedSubcomponent(impl, category);
		sub.setName(name);
		TranslatorUtils.setSubcomponentType(sub, type);
		return sub;
	}

	/** The property association written as AADL text, e.g. "Timing_Properties::Period => 20 ms". */
	private static void set(NamedElement ne, String text) throws Exception {
		// The text goes through the ANTLR lexer and parser; the parsed association for ne is then
		// added to its owned associations, and parse errors propagate as exceptions.
		ne.getOwnedPropertyAssociations().add(new PropertyAssociationParser(
				new CommonTokenStream(new PropertyAssociationLexer(new ANTLRStringStream(text))), packages).property_association(ne));
	}
}
