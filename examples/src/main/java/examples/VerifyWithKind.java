// Verify with Kind on a small model. This host program plays OSATE's part: it puts the property sets
// and one AADL package into the workspace, selects the root implementation and runs KindAction
// through the workbench stand-in, then prints the Summary of the workbook that was opened.
package examples;

import com.galtebex.atc.meta.modelcheck.KindAction;

import java.io.File;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import org.eclipse.core.runtime.IStatus;
import org.osate.aadl2.Aadl2Package;
import org.osate.aadl2.DataImplementation;
import org.osate.aadl2.DataPort;
import org.osate.aadl2.DataSubcomponentType;
import org.osate.aadl2.DataType;
import org.osate.aadl2.DirectionType;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertyAssociation;
import org.osate.aadl2.PropertyExpression;
import org.osate.aadl2.PropertySet;
import org.osate.aadl2.PublicPackageSection;
import org.osate.aadl2.SystemImplementation;
import org.osate.aadl2.SystemSubcomponent;
import org.osate.aadl2.SystemType;
import org.osate.xtext.aadl2.properties.util.PropertyUtils;

import stubs.Workbench;

import static examples.Host.*;

/**
 * Builds the whole model in memory through the Host helpers and this class's own, so each element
 * must be created before a later step refers to it, for example the ports before the connections.
 */
public class VerifyWithKind {
	/**
	 * Gives the EClass that Host.classifier takes to choose which kind of classifier the package
	 * section creates.
	 */
	private static final Aadl2Package aadl2 = Aadl2Package.eINSTANCE;
	private static final DirectionType IN = DirectionType.IN, OUT = DirectionType.OUT;

	/**
	 * Exits with 0 only when the action's status is OK and with 1 otherwise; the Summary is
	 * printed only if, in addition, a workbook file was found.
	 */
	public static void main(String[] args) throws Exception {
		// The property sets come first: Utils looks META::Contract and META::Facts up once.
		PropertySet meta = propertySet("META");
		Property contract = property(meta, "Contract", factory.createAadlString());
		Property facts = property(meta, "Facts", factory.createAadlString());
		// Lives in its own property set, My_Props, which is why the contracts and facts name it as
		// My_Props::Max_Speed.
		Property maxSpeed = property(propertySet("My_Props"), "Max_Speed", factory.createAadlInteger());

		// package Cruise: the data types KindGenerator knows by name, and the record Reading.impl
		PublicPackageSection section = add(factory.createAadlPackage(), "Cruise").createOwnedPublicSection();
		DataType integer = (DataType) classifier(section, aadl2.getDataType(), "Integer");
		DataType real = (DataType) classifier(section, aadl2.getDataType(), "Real");
		DataType bool = (DataType) classifier(section, aadl2.getDataType(), "Boolean");
		// Reading.impl realizes the Reading type created in the next line, and its two fields make
		// raw.value and raw.valid usable in the Filter contract.
		DataImplementation reading = (DataImplementation) classifier(section, aadl2.getDataImplementation(), "Reading.impl");
		reading.createOwnedRealization().setImplemented((DataType) classifier(section, aadl2.getDataType(), "Reading"));
		reading.createOwnedDataSubcomponent().setName("value");
		// Index 0 is the subcomponent just named value, because each createOwnedDataSubcomponent
		// call appends to the list; reordering these lines would give the types to the wrong
		// fields.
		reading.getOwnedDataSubcomponents().get(0).setDataSubcomponentType(integer);
		reading.createOwnedDataSubcomponent().setName("valid");
		// Index 1 is valid, the second subcomponent created.
		reading.getOwnedDataSubcomponents().get(1).setDataSubcomponentType(bool);

		// the filter passes on fresh readings up to its Max_Speed
		SystemType filter = (SystemType) classifier(section, aadl2.getSystemType(), "Filter");
		// A port classified by the record implementation, not a plain data type, so the contract
		// reaches into its fields.
		DataPort raw = port(filter, "raw", IN, reading);
		DataPort value = port(filter, "value", OUT, integer);
		set(filter, contract, "parameter My_Props::Max_Speed : int;\n"
				+ "eq fresh : bool = raw.valid and raw.value <= My_Props::Max_Speed;\n"
				+ "assume raw.value >= 0;\n"
				+ "guarantee value >= 0 and value <= My_Props::Max_Speed;\n"
				+ "guarantee fresh => value = raw.value;");

		SystemType actuator = (SystemType) classifier(section, aadl2.getSystemType(), "Actuator");
		DataPort cmd = port(actuator, "cmd", IN, integer);
		DataPort gain = port(actuator, "gain", IN, real);
		DataPort enabled = port(actuator, "enabled", IN, bool);
		DataPort speed = port(actuator, "speed", OUT, integer);
		set(actuator, contract, "eq change : int = speed - prev(speed, 0);\n"
				+ "assume cmd >= 0 and gain > 0.0;\n"
				+ "guarantee speed >= 0 and change <= 10 and change >= -10;\n"
				+ "guarantee not enabled => speed = 0;");

		// The outer type repeats the port names gain, enabled and speed of Actuator; the separate
		// Java variables keep the two sets of ports apart when connecting.
		SystemType cruise = (SystemType) classifier(section, aadl2.getSystemType(), "Cruise");
		DataPort sensor = port(cruise, "sensor", IN, reading);
		DataPort cruiseGain = port(cruise, "gain", IN, real);
		DataPort cruiseEnabled = port(cruise, "enabled", IN, bool);
		DataPort cruiseSpeed = port(cruise, "speed", OUT, integer);
		set(cruise, contract, "assume gain > 0.0 and gain <= 1.0;\n"
				+ "assume sensor.value >= 0;\n"
				+ "guarantee speed >= 0;\n"
				+ "guarantee not enabled => speed = 0;");

		SystemImplementation impl = (SystemImplementation) classifier(section, aadl2.getSystemImplementation(), "Cruise.impl");
		impl.createOwnedRealization().setImplemented(cruise);
		// The subcomponent names filter and actuator are the ones the facts text refers to, in
		// Get_Property(filter, ...) and actuator.enabled.
		SystemSubcomponent f = subcomponent(impl, "filter", filter);
		SystemSubcomponent a = subcomponent(impl, "actuator", actuator);
		set(f, maxSpeed, PropertyUtils.createIntegerValue(120));
		set(impl, facts, "sensor.value <= 2 * Get_Property(filter, My_Props::Max_Speed);\n"
				+ "actuator.enabled = enabled;");
		// A null context means the port belongs to Cruise.impl itself; across c1 to c5, each of
		// the ten ports appears as exactly one connection end.
		connect(impl.createOwnedPortConnection(), "c1", null, sensor, f, raw);
		connect(impl.createOwnedPortConnection(), "c2", null, cruiseGain, a, gain);
		connect(impl.createOwnedPortConnection(), "c3", null, cruiseEnabled, a, enabled);
		// Joins two subcomponents: the filter's output value feeds the actuator's cmd input.
		connect(impl.createOwnedPortConnection(), "c4", f, value, a, cmd);
		connect(impl.createOwnedPortConnection(), "c5", a, speed, null, cruiseSpeed);

		// Runs the action with the root implementation as the selected element and keeps the
		// returned status for the output and the exit code.
		IStatus status = new Workbench().run(new KindAction(), impl);
		System.out.println("Verify with Kind: " + status);

		// the workbook that was opened is the newest in the temp folder
		File book = null;
		// Picks the newest file whose name starts with cex and ends with .xls; because the test is
		// a strict greater-than, a file with the same timestamp as the one already picked does not
		// replace it.
		for (File file : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
			if (file.getName().startsWith("cex") && file.getName().endsWith(".xls")
					&& (book == null || file.lastModified() > book.lastModified())) {
				book = file;
			}
		}
		if (status.isOK() && book != null) {
			System.out.println("Summary of " + book + ":");
			Sheet summary = Workbook.getWorkbook(book).getSheet("Summary");
			for (int row = 0; row < summary.getRows(); row++) {
				StringBuilder line = new StringBuilder();
				for (Cell cell : summary.getRow(row)) {
					// Pads each cell's text on the right to 26 characters without cutting longer
					// text, so "OK" becomes "OK" followed by 24 spaces and the columns line up.
					line.append(String.format("%-26s", cell.getContents()));
				}
				// Trimming drops the padding after the last cell of the row.
				System.out.println("  " + line.toString().trim());
			}
		}
		System.exit(status.isOK() ? 0 : 1);
	}

	private static DataPort port(SystemType type, String name, DirectionType direction, DataSubcomponentType data) {
		DataPort port = type.createOwnedDataPort();
		port.setName(name);
		port.setDirection(direction);
		// Takes either a data type or a data implementation, as the raw port shows with
		// Reading.impl.
		port.setDataFeatureClassifier(data);
		return port;
	}

	private static SystemSubcomponent subcomponent(SystemImplementation impl, String name, SystemType type) {
		SystemSubcomponent sub = impl.createOwnedSystemSubcomponent();
		sub.setName(name);
		sub.setSystemSubcomponentType(type);
		return sub;
	}

	private static void set(NamedElement ne, Property property, String text) {
		set(ne, property, PropertyUtils.createStringValue(text));
	}

	/**
	 * Adds a new association on each call without looking for an existing one, so setting the same
	 * property twice on one element leaves two associations.
	 */
	private static void set(NamedElement ne, Property property, PropertyExpression value) {
		PropertyAssociation pa = ne.createOwnedPropertyAssociation();
		pa.setProperty(property);
		pa.createOwnedValue().setOwnedValue(value);
	}
}
