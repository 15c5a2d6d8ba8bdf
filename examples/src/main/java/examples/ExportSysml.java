// Export SysML on a small model. This host program plays OSATE's part: it puts the property sets and
// the AADL packages Avionics and Avionics::Hardware into the workspace, runs Aadl2Sparx through the
// workbench stand-in, types the repository path (the first argument) into its file prompt, then
// prints what the repository file holds.
package examples;

import com.galtebex.atc.meta.sysml2aadl.Aadl2Sparx;
import com.galtebex.atc.meta.sysml2aadl.PropertyAssociationLexer;
import com.galtebex.atc.meta.sysml2aadl.PropertyAssociationParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.osate.aadl2.Aadl2Factory;
import org.osate.aadl2.Aadl2Package;
import org.osate.aadl2.AadlPackage;
import org.osate.aadl2.AccessType;
import org.osate.aadl2.BusAccess;
import org.osate.aadl2.BusSubcomponent;
import org.osate.aadl2.BusType;
import org.osate.aadl2.Connection;
import org.osate.aadl2.ConnectionEnd;
import org.osate.aadl2.Context;
import org.osate.aadl2.DataAccess;
import org.osate.aadl2.DataPort;
import org.osate.aadl2.DataSubcomponent;
import org.osate.aadl2.DataType;
import org.osate.aadl2.DeviceSubcomponent;
import org.osate.aadl2.DeviceType;
import org.osate.aadl2.DirectionType;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.NumberType;
import org.osate.aadl2.Property;
import org.osate.aadl2.ProcessorSubcomponent;
import org.osate.aadl2.ProcessorType;
import org.osate.aadl2.PropertySet;
import org.osate.aadl2.PropertyType;
import org.osate.aadl2.PublicPackageSection;
import org.osate.aadl2.SystemImplementation;
import org.osate.aadl2.SystemSubcomponent;
import org.osate.aadl2.SystemType;
import org.osate.aadl2.UnitsType;
import org.osate.aadl2.modelsupport.resources.OsateResourceUtil;
import org.sparx.Connector;
import org.sparx.Element;
import org.sparx.Package;
import org.sparx.Repository;

import stubs.Workbench;

public class ExportSysml {
	private static final Aadl2Factory factory = Aadl2Factory.eINSTANCE;
	private static final Aadl2Package aadl2 = Aadl2Package.eINSTANCE;
	private static final List<AadlPackage> packages = new ArrayList<AadlPackage>();

	public static void main(String[] args) throws Exception {
		String path = new File(args[0]).getAbsolutePath();
		// a new repository each run
		new File(path).delete();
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
		property(propertySet("Timing_Properties"), "Period", period);

		// package Avionics::Hardware: the data, the bus, the processor and the devices
		PublicPackageSection hw = pkg("Avionics::Hardware");
		DataType speed = (DataType) classifier(hw, aadl2.getDataType(), "Speed");
		BusType can = (BusType) classifier(hw, aadl2.getBusType(), "Can_Bus");
		ProcessorType cpu = (ProcessorType) classifier(hw, aadl2.getProcessorType(), "Cpu");
		DeviceType sensor = (DeviceType) classifier(hw, aadl2.getDeviceType(), "Speed_Sensor");
		DataPort measured = port(sensor.createOwnedDataPort(), "speed", DirectionType.OUT, speed);
		BusAccess sensorCan = busAccess(sensor.createOwnedBusAccess(), can);
		DeviceType throttle = (DeviceType) classifier(hw, aadl2.getDeviceType(), "Throttle");
		DataPort setting = port(throttle.createOwnedDataPort(), "cmd", DirectionType.IN, speed);
		BusAccess throttleCan = busAccess(throttle.createOwnedBusAccess(), can);

		// package Avionics: the controller and the vehicle that holds it all
		PublicPackageSection avionics = pkg("Avionics");
		SystemType control = (SystemType) classifier(avionics, aadl2.getSystemType(), "Cruise_Control");
		DataPort actual = port(control.createOwnedDataPort(), "speed", DirectionType.IN, speed);
		DataPort cmd = port(control.createOwnedDataPort(), "cmd", DirectionType.OUT, speed);
		DataAccess limits = control.createOwnedDataAccess();
		limits.setName("limits");
		limits.setKind(AccessType.REQUIRES);
		limits.setDataFeatureClassifier(speed);
		set(control, "META::Contract => \"assume speed >= 0; guarantee cmd >= 0 and cmd <= 200;\"");
		set(control, "Timing_Properties::Period => 20 ms");
		SystemType vehicle = (SystemType) classifier(avionics, aadl2.getSystemType(), "Vehicle");
		SystemImplementation impl = (SystemImplementation) classifier(avionics, aadl2.getSystemImplementation(), "Vehicle.impl");
		impl.createOwnedRealization().setImplemented(vehicle);
		DeviceSubcomponent s = impl.createOwnedDeviceSubcomponent(), t = impl.createOwnedDeviceSubcomponent();
		s.setName("sensor");
		s.setDeviceSubcomponentType(sensor);
		t.setName("throttle");
		t.setDeviceSubcomponentType(throttle);
		SystemSubcomponent c = impl.createOwnedSystemSubcomponent();
		c.setName("control");
		c.setSystemSubcomponentType(control);
		BusSubcomponent b = impl.createOwnedBusSubcomponent();
		b.setName("can");
		b.setBusSubcomponentType(can);
		ProcessorSubcomponent p = impl.createOwnedProcessorSubcomponent();
		p.setName("cpu");
		p.setProcessorSubcomponentType(cpu);
		DataSubcomponent l = impl.createOwnedDataSubcomponent();
		l.setName("limits");
		l.setDataSubcomponentType(speed);
		set(s, "Timing_Properties::Period => 50 ms");
		set(impl, "META::Facts => \"control.speed = sensor.speed;\"");
		connect(impl.createOwnedPortConnection(), "c1", s, measured, c, actual);
		connect(impl.createOwnedPortConnection(), "c2", c, cmd, t, setting);
		connect(impl.createOwnedAccessConnection(), "a1", null, b, s, sensorCan);
		connect(impl.createOwnedAccessConnection(), "a2", null, b, t, throttleCan);
		connect(impl.createOwnedAccessConnection(), "a3", null, l, c, limits);

		Workbench wb = new Workbench();
		wb.answerPrompt(path);
		IStatus status = wb.run(new Aadl2Sparx(), null);
		System.out.println("Export SysML: " + status);
		for (String dialog : wb.getDialogs()) {
			System.out.println(dialog);
		}
		printRepository(path);
		System.exit(status.isOK() ? 0 : 1);
	}

	/**
	 * Each model of the repository file with its packages, their blocks (stereotype and ports)
	 * and parts (subparts and connectors), and the number of objects in each package's diagram.
	 */
	static void printRepository(String path) {
		Repository r = new Repository();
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
		System.out.println(indent + p.GetName() + " (diagram: " + p.GetDiagrams().GetAt((short) 0).GetDiagramObjects().GetCount() + " objects)");
		for (Element e : p.GetElements()) {
			if (e.GetType().equals("Class")) {
				System.out.println(indent + "  block " + e.GetName() + " <<" + e.GetStereotype() + ">> ports " + names(e.GetEmbeddedElements()));
			} else {
				List<String> connectors = new ArrayList<String>();
				for (Element sub : e.GetElements()) {
					for (Element port : sub.GetEmbeddedElements()) {
						for (Connector conn : port.GetConnectors()) {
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

	private static void add(EObject root) {
		OsateResourceUtil.getResourceSet().createResource(URI.createURI(((NamedElement) root).getName() + ".aadl"))
				.getContents().add(root);
	}

	private static PropertySet propertySet(String name) {
		PropertySet set = factory.createPropertySet();
		set.setName(name);
		add(set);
		return set;
	}

	private static void property(PropertySet set, String name, PropertyType type) {
		Property property = set.createOwnedProperty();
		property.setName(name);
		property.setPropertyType(type);
	}

	private static PublicPackageSection pkg(String name) {
		AadlPackage pkg = factory.createAadlPackage();
		pkg.setName(name);
		add(pkg);
		packages.add(pkg);
		return pkg.createOwnedPublicSection();
	}

	private static NamedElement classifier(PublicPackageSection section, EClass kind, String name) {
		NamedElement classifier = section.createOwnedClassifier(kind);
		classifier.setName(name);
		return classifier;
	}

	private static DataPort port(DataPort port, String name, DirectionType direction, DataType data) {
		port.setName(name);
		port.setDirection(direction);
		port.setDataFeatureClassifier(data);
		return port;
	}

	private static BusAccess busAccess(BusAccess access, BusType bus) {
		access.setName("can");
		access.setKind(AccessType.REQUIRES);
		access.setBusFeatureClassifier(bus);
		return access;
	}

	/** The property association written as AADL text, e.g. "Timing_Properties::Period => 20 ms". */
	private static void set(NamedElement ne, String text) throws Exception {
		ne.getOwnedPropertyAssociations().add(new PropertyAssociationParser(
				new CommonTokenStream(new PropertyAssociationLexer(new ANTLRStringStream(text))), packages).property_association(ne));
	}

	/** A connection from end src of context from (null: the implementation) to end dst of context to. */
	private static void connect(Connection conn, String name, Context from, ConnectionEnd src, Context to, ConnectionEnd dst) {
		conn.setName(name);
		conn.createSource().setContext(from);
		conn.getSource().setConnectionEnd(src);
		conn.createDestination().setContext(to);
		conn.getDestination().setConnectionEnd(dst);
	}
}
