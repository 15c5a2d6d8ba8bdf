/*
 * Builds the shared AADL workspace once per class, then checks the Export SysML and Copy SysML
 * jobs against fresh repository files. Export is Aadl2Pivot.Read followed by Pivot2Sparx.Write.
 * Copy and round trip read the file back with Sparx2Pivot. Every test writes its own plant.EAP
 * under the per-test temporary folder, so no test sees another's repository. The name-lookup
 * helpers scan collections in order and return the first match, so results assume names are unique
 * among siblings.
 */
package com.galtebex.atc.meta.sysml2aadl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galtebex.atc.meta.Logger;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.sparx.Connector;
import org.sparx.CreateModelType;
import org.sparx.Diagram;
import org.sparx.DiagramLink;
import org.sparx.DiagramObject;
import org.sparx.Element;
import org.sparx.Package;
import org.sparx.Repository;
import org.sparx.TaggedValue;

import stubs.Workbench;

/**
 * Export SysML and Copy SysML on SysmlModel, then the rules that the layout rests on.
 */
public class SysmlJobsTest {
	/**
	 * One logger shared by every translator the tests create.
	 */
	static final Logger log = new Logger(0, "META", null);

	/**
	 * Gives each test a new directory, so the same file name "plant.EAP" never reaches a
	 * repository left by an earlier test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs once before any test, because the translators read the AADL model from the workspace
	 * rather than from an argument.
	 */
	@BeforeClass
	public static void create() {
		SysmlModel.create();
	}

	@AfterClass
	public static void remove() {
		// Takes out the resources create added, so later test classes start without this model.
		SysmlModel.remove();
	}

	/** Aadl2Pivot.Read, then Pivot2Sparx.Write into a new repository, as Export SysML does. */
	static Collection<PivotPackage> export(String file) {
		Collection<PivotPackage> models = new Aadl2Pivot(log).Read();
		Repository r = new Repository();
		// CreateModel makes the file and OpenFile attaches to it; each call returns false on
		// failure, and assertTrue stops the test there.
		assertTrue(r.CreateModel(CreateModelType.cmEAPFromBase, file, 0));
		assertTrue(r.OpenFile(file));
		new Pivot2Sparx(r, file, log).Write(models);
		// Closes the repository before the caller reopens the same file with open.
		r.Exit();
		return models;
	}

	static Repository open(String file) {
		Repository r = new Repository();
		assertTrue(r.OpenFile(file));
		return r;
	}

	/**
	 * Returns null when no child has the name, so chained calls such as pkg(pkg(model, "Top"),
	 * "Sub") fail with a NullPointerException on a missing level.
	 */
	static Package pkg(Package p, String name) {
		for (Package child : p.GetPackages())
			if (child.GetName().equals(name))
				return child;
		return null;
	}

	static Element element(org.sparx.Collection<Element> elements, String name) {
		for (Element e : elements)
			if (e.GetName().equals(name))
				return e;
		return null;
	}

	/**
	 * Collects every value under the name in collection order, so a missing tag gives an empty
	 * list and a repeated tag gives several entries, which makes the one-item assertions below
	 * exact.
	 */
	static List<String> tags(org.sparx.Collection<TaggedValue> tags, String name) {
		List<String> values = new LinkedList<String>();
		for (TaggedValue tv : tags)
			if (tv.GetName().equals(name))
				values.add(tv.GetValue());
		return values;
	}

	@Test
	public void exportWritesSysml() {
		String file = new File(tmp.getRoot(), "plant.EAP").getPath();
		export(file);
		Repository r = open(file);
		// Only one model: the Ghost package is not read, so Lone sits directly under the model
		// next to Top.
		assertEquals(1, r.GetModels().GetCount());
		Package model = r.GetModels().GetAt((short) 0), top = pkg(model, "Top"), sub = pkg(top, "Sub");
		assertEquals("Exported_System", model.GetName());
		assertNotNull(pkg(model, "Lone"));
		// Pairs of block name and expected stereotype, which is why the loop steps by two.
		String[] stereotypes = { "Reading", "AADL_data", "Wire", "AADL_bus", "Cpu", "AADL_processor", "Sensor", "AADL_device", "Ctrl", "AADL_system" };
		for (int i = 0; i < stereotypes.length; i += 2) {
			assertEquals("Class", element(sub.GetElements(), stereotypes[i]).GetType());
			assertEquals(stereotypes[i + 1], element(sub.GetElements(), stereotypes[i]).GetStereotype());
		}
		Element sensor = element(sub.GetElements(), "Sensor"), value = element(sensor.GetEmbeddedElements(), "value");
		Element net = element(sensor.GetEmbeddedElements(), "net");
		assertEquals("AADL_port", value.GetStereotype());
		// A port's classifier is the block of its AADL data type, matched by element id.
		assertEquals(element(sub.GetElements(), "Reading").GetElementID(), value.GetClassifierID());
		assertEquals(Arrays.asList("out"), tags(value.GetTaggedValues(), "direction"));
		// Properties are kept as AADL text in "property" tags, unit included.
		assertEquals(Arrays.asList("Test_Props::Rate => 1 sec"), tags(value.GetTaggedValues(), "property"));
		assertEquals("AADL_requires_bus_access", net.GetStereotype());
		assertEquals(element(sub.GetElements(), "Wire").GetElementID(), net.GetClassifierID());
		assertEquals(Arrays.asList("guarantee cmd = input;"), tags(element(sub.GetElements(), "Ctrl").GetTaggedValues(), "contract"));

		// The implementation Plant.impl becomes a Part element named "impl", typed by block Plant.
		Element impl = element(top.GetElements(), "impl"), sensorPart = element(impl.GetElements(), "sensor");
		assertEquals("Part", impl.GetType());
		assertEquals(element(top.GetElements(), "Plant").GetElementID(), impl.GetClassifierID());
		assertEquals(Arrays.asList("ctrl.input = sensor.value;"), tags(impl.GetTaggedValues(), "facts"));
		assertEquals(sensor.GetElementID(), sensorPart.GetClassifierID());
		// c1 is the first connector on the sensor part's value port.
		Connector c1 = element(sensorPart.GetEmbeddedElements(), "value").GetConnectors().GetAt((short) 0);
		assertEquals("c1", c1.GetName());
		assertEquals(element(element(impl.GetElements(), "ctrl").GetEmbeddedElements(), "input").GetElementID(), c1.GetSupplierID());
		assertEquals(Arrays.asList("Test_Props::Rate => 5 ms"), tags(c1.GetTaggedValues(), "property"));
		// The wire part's end of an access connection is its "direct access" embedded element.
		Connector a1 = element(element(impl.GetElements(), "wire").GetEmbeddedElements(), "direct access").GetConnectors().GetAt((short) 0);
		assertEquals("a1", a1.GetName());
		assertEquals(element(sensorPart.GetEmbeddedElements(), "net").GetElementID(), a1.GetSupplierID());

		// the package's diagram shows 5 blocks and 7 port types; the implementation's shows itself
		// and its 5 subparts with their 8 ports, and 4 connectors
		Diagram d = sub.GetDiagrams().GetAt((short) 0);
		// 5 blocks plus 7 port types gives 12 objects.
		assertEquals(12, d.GetDiagramObjects().GetCount());
		d = impl.GetDiagrams().GetAt((short) 0);
		// The part itself, 5 subparts and 8 ports: 1 + 5 + 8 = 14.
		assertEquals(14, d.GetDiagramObjects().GetCount());
		// c1, c2, a1 and a2; a3 comes from spare, which is not read.
		assertEquals(4, d.GetDiagramLinks().GetCount());
		// The first link is c1, so links follow the order of the AADL connections.
		assertEquals(c1.GetConnectorID(), d.GetDiagramLinks().GetAt((short) 0).GetConnectorID());
	}

	/** Places and styles in every diagram of p, its elements and its subpackages, in order. */
	static String geometry(Package p) {
		StringBuilder s = new StringBuilder();
		// The package's own diagrams come first and then each element's, so two models built the
		// same way give the same order.
		List<org.sparx.Collection<Diagram>> all = new LinkedList<org.sparx.Collection<Diagram>>();
		all.add(p.GetDiagrams());
		for (Element e : p.GetElements())
			all.add(e.GetDiagrams());
		for (org.sparx.Collection<Diagram> diagrams : all) {
			for (Diagram d : diagrams) {
				s.append(d.GetName()).append('\n');
				for (DiagramObject o : d.GetDiagramObjects())
					s.append(new BoxGeometry(o.GetLeft(), o.GetRight(), o.GetTop(), o.GetBottom())).append(o.GetStyle()).append('\n');
				for (DiagramLink l : d.GetDiagramLinks())
					s.append(l.GetGeometry()).append(l.GetStyle()).append(l.GetPath()).append('\n');
			}
		}
		// Recurses depth-first, so the text covers the whole subtree, and diagram names in it keep
		// any _copy suffix.
		for (Package child : p.GetPackages())
			s.append(geometry(child));
		return s.toString();
	}

	/** Sensor's box in the diagram of the model's Top::Sub. */
	static DiagramObject sensorBox(Package model) {
		// Uses the first diagram of Top::Sub and matches the box by Sensor's element id; null if
		// no box shows Sensor.
		Package sub = pkg(pkg(model, "Top"), "Sub");
		for (DiagramObject o : sub.GetDiagrams().GetAt((short) 0).GetDiagramObjects())
			if (o.GetElementID() == element(sub.GetElements(), "Sensor").GetElementID())
				return o;
		return null;
	}

	@Test
	public void copyKeepsContentAndLayout() {
		String file = new File(tmp.getRoot(), "plant.EAP").getPath();
		export(file);
		// the user moves Sensor in the original's diagram
		Repository r = open(file);
		DiagramObject o = sensorBox(r.GetModels().GetAt((short) 0));
		// Coordinates far from any layout the writer produces, so the final check shows that the
		// copy took the moved box rather than a new layout.
		o.SetLeft(1000);
		o.SetRight(1200);
		o.SetTop(-900);
		o.SetBottom(-1000);
		o.Update();
		// Copy SysML's job
		LinkedList<PivotPackage> models = new Sparx2Pivot(r, file, log).Read();
		for (PivotPackage p : models)
			p.name = p.name + "_copy";
		// Writes into the same open repository, so the file then holds two models.
		new Pivot2Sparx(r, file, log).Write(models);
		r.Exit();

		r = open(file);
		LinkedList<PivotPackage> both = new Sparx2Pivot(r, file, log).Read();
		// Models come back in repository order: index 0 is the original and index 1 is the copy.
		assertEquals("Exported_System_copy", both.get(1).name);
		// Equal dumps after removing the suffix mean the copy has the same content under the new
		// names.
		assertEquals(SysmlModel.dump(both.get(0)), SysmlModel.dump(both.get(1)).replace("_copy", ""));
		Package original = r.GetModels().GetAt((short) 0), copy = r.GetModels().GetAt((short) 1);
		// Geometry includes styles and link paths, so the whole layout must match, not only the
		// moved box.
		assertEquals(geometry(original), geometry(copy).replace("_copy", ""));
		o = sensorBox(copy);
		assertEquals(Arrays.asList(1000, 1200, -900, -1000), Arrays.asList(o.GetLeft(), o.GetRight(), o.GetTop(), o.GetBottom()));
	}

	@Test
	public void roundTrip() {
		String file = new File(tmp.getRoot(), "plant.EAP").getPath();
		// Export returns the packages it wrote; the first is dumped before the file is read back.
		String text = SysmlModel.dump(export(file).iterator().next());
		Repository r = open(file);
		LinkedList<PivotPackage> back = new Sparx2Pivot(r, file, log).Read();
		assertEquals(1, back.size());
		// dump sorts siblings, so ordering differences between reading AADL and reading the
		// repository do not count.
		assertEquals(text, SysmlModel.dump(back.getFirst()));
		// The dump is the failure message; the contract and facts must survive as text.
		assertTrue(text, text.contains("contract=guarantee cmd = input;") && text.contains("facts=ctrl.input = sensor.value;"));
	}

	@Test
	public void actionsCancel() throws Exception {
		Workbench wb = new Workbench();
		// An empty prompt answer makes Export SysML end with CANCEL.
		wb.answerPrompt(null);
		assertEquals(IStatus.CANCEL, wb.run(new Aadl2Sparx(), null).getSeverity());
		File garbage = tmp.newFile("garbage.EAP");
		// The file exists but is not a repository, so opening it fails.
		Files.write(garbage.toPath(), "not a repository".getBytes());
		wb.answerPrompt(garbage.getPath());
		assertEquals(IStatus.CANCEL, wb.run(new Sparx2Sparx(), null).getSeverity());
		// The failure reaches the user as exactly one dialog naming the path.
		assertEquals(Collections.singletonList("Copy error: Unable to open repository: " + garbage.getPath()), wb.getDialogs());
	}

	@Test
	public void applyValues() {
		// Trace: "BCol=5;LWth=1;" with "LWth=2;X=1;" applied keeps BCol=5, takes LWth=2 from the
		// first argument and adds X=1, giving BCol, LWth, X.
		assertEquals("BCol=5;LWth=2;X=1;", PivotStyle.ApplyValues("LWth=2;X=1;", "BCol=5;LWth=1;"));
	}

	@Test
	public void boxGeometry() {
		// Negative values parse as well, and toString gives the input text back.
		BoxGeometry box = new BoxGeometry("l=10;r=-20;t=-30;b=40;");
		assertEquals(Arrays.asList(10, -20, -30, 40), Arrays.asList(box.left, box.right, box.top, box.bottom));
		assertEquals("l=10;r=-20;t=-30;b=40;", box.toString());
		// Null, empty, unparseable and incomplete text all give the all-zero box; the text is the
		// failure message.
		for (String text : new String[] { null, "", "garbage", "l=1;r=2;" })
			assertEquals(text, "l=0;r=0;t=0;b=0;", new BoxGeometry(text).toString());
	}
}
