package com.galtebex.atc.meta.sysml2aadl;

import com.galtebex.atc.meta.Logger;

import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Objects;
import java.util.function.Function;

import org.sparx.Connector;
import org.sparx.Diagram;
import org.sparx.DiagramLink;
import org.sparx.DiagramObject;
import org.sparx.Element;
import org.sparx.Package;
import org.sparx.Repository;
import org.sparx.TaggedValue;

/**
 * Writes the pivot data model into a Sparx EA repository as SysML, with its diagrams placed from
 * the layout file
 */
public class Pivot2Sparx {
	// The style of a connector line, before saved values are applied
	private static final String LINKSTYLE = "Mode=3;LCol=" + PivotColor.BLACK + ";LWth=1;";

	private Repository repository;
	private String repositoryFile;
	private Logger log;
	private Layout layout;
	
	/**
	 * Every written package, parents before children.
	 */
	private LinkedList<PivotPackage> packages;
	private Hashtable<PivotPackage, Package> packageTable;
	private Hashtable<PivotType, Element> typeTable;
	private Hashtable<PivotPortType, Element> portTypeTable;
	private Hashtable<PivotPart, Element> partTable;
	private Hashtable<PivotPort, Element> portTable;
	private Hashtable<PivotConnection, Connector> connectorTable;
	
	public Pivot2Sparx(Repository repository, String repositoryFile, Logger log)
	{
		this.repository = repository;
		this.repositoryFile = repositoryFile;
		this.log = log;
		layout = new Layout();
		packages = new LinkedList<PivotPackage>();
		packageTable = new Hashtable<PivotPackage, Package>();
		typeTable = new Hashtable<PivotType, Element>();
		portTypeTable = new Hashtable<PivotPortType, Element>();
		partTable = new Hashtable<PivotPart, Element>();
		portTable = new Hashtable<PivotPort, Element>();
		connectorTable = new Hashtable<PivotConnection, Connector>();
	}
	
	/**
	 * Writes each root package as a model of the repository, replacing a model of the same name
	 * @param models The root packages
	 */
	public void Write(Collection<PivotPackage> models)
	{
		layout.ReadLayoutFile(TranslatorUtils.getDirectory(repositoryFile), TranslatorUtils.removeExtension(TranslatorUtils.getFileName(repositoryFile)), log);
		
		log.status("Writing packages and blocks");
		for (PivotPackage pp : models)
		{
			writePackage(pp, repository.GetModels());
		}
		// All blocks must exist first, because parts and ports refer to blocks of any package.
		log.status("Writing ports, parts and connectors");
		for (PivotPackage pp : packages)
		{
			for (PivotType pt : pp.types)
				writePortTypes(pt);
			for (PivotPart part : pp.parts)
				writePart(part, packageTable.get(pp).GetElements());
		}
		// Diagrams come last, because a type's diagram shows implementations of any package.
		log.status("Writing diagrams");
		for (PivotPackage pp : packages)
		{
			writeDiagrams(pp);
		}
	}
	
	/**
	 * Writes a package, its blocks and its children, in place of any package of the same name in owner
	 */
	private void writePackage(PivotPackage pp, org.sparx.Collection<Package> owner)
	{
		for (short i = (short)(owner.GetCount() - 1); i >= 0; i--)
		{
			if (owner.GetAt(i).GetName().equals(pp.name))
				owner.DeleteAt(i, true);
		}
		Package p = owner.AddNew(pp.name, "Package");
		p.Update();
		packageTable.put(pp, p);
		packages.add(pp);
		log.info("Created package " + pp.name);
		
		for (PivotType pt : pp.types)
		{
			Element block = p.GetElements().AddNew(pt.name, "Class");
			if (pt.category != null)
				block.SetStereotype(pt.category.stereotype());
			block.Update();
			writeTags(block.GetTaggedValues(), "property", pt.properties);
			writeTag(block.GetTaggedValues(), "contract", pt.contract);
			typeTable.put(pt, block);
			log.info("Created block " + pt.name);
		}
		for (PivotPackage child : pp.children)
		{
			writePackage(child, p.GetPackages());
		}
	}
	
	/**
	 * Writes the port types of a type as ports embedded in its block
	 */
	private void writePortTypes(PivotType pt)
	{
		for (PivotPortType ppt : pt.ports)
		{
			Element port = typeTable.get(pt).GetEmbeddedElements().AddNew(ppt.name, "Port");
			if (ppt.feature != null)
				port.SetStereotype(ppt.feature.stereotype());
			// typed by the data type's block, when that was written
			Element data = ppt.type == null ? null : typeTable.get(ppt.type);
			if (data != null)
				port.SetClassifierID(data.GetElementID());
			port.Update();
			writeTag(port.GetTaggedValues(), "direction", ppt.direction);
			writeTag(port.GetTaggedValues(), "isConjugated", ppt.isConjugated);
			writeTags(port.GetTaggedValues(), "property", ppt.properties);
			portTypeTable.put(ppt, port);
		}
	}
	
	/**
	 * Writes a part typed by its type's block, with its ports, subparts and connectors
	 * @param owner The package's elements for an implementation, the implementation's for a subcomponent
	 */
	private void writePart(PivotPart part, org.sparx.Collection<Element> owner)
	{
		Element e = owner.AddNew(part.name, "Part");
		e.SetClassifierID(typeTable.get(part.type).GetElementID());
		e.Update();
		writeTags(e.GetTaggedValues(), "property", part.properties);
		writeTag(e.GetTaggedValues(), "facts", part.facts);
		partTable.put(part, e);
		log.info("Created part " + part.name);
		
		// one port per port type, with the port type's name
		for (PivotPort port : part.ports)
		{
			Element pe = e.GetEmbeddedElements().AddNew(port.type.name, "Port");
			if (port.type.feature != null)
				pe.SetStereotype(port.type.feature.stereotype());
			pe.Update();
			writeTags(pe.GetTaggedValues(), "property", port.properties);
			portTable.put(port, pe);
		}
		for (PivotPart sub : part.parts)
		{
			writePart(sub, e.GetElements());
		}
		// Both ends lie on this part or its subparts, so they are written by now.
		for (PivotConnection pc : part.connections)
		{
			Connector c = portTable.get(pc.source).GetConnectors().AddNew(pc.name, "Connector");
			c.SetSupplierID(portTable.get(pc.dest).GetElementID());
			c.Update();
			writeTags(c.GetTaggedValues(), "property", pc.properties);
			connectorTable.put(pc, c);
		}
	}
	
	private void writeTags(org.sparx.Collection<TaggedValue> tags, String name, Collection<String> values)
	{
		for (String value : values)
			writeTag(tags, name, value);
	}
	
	// A null value writes no tagged value
	private void writeTag(org.sparx.Collection<TaggedValue> tags, String name, String value)
	{
		if (value == null)
			return;
		TaggedValue tv = tags.AddNew(name, "");
		tv.SetValue(value);
		tv.Update();
	}
	
	/**
	 * Writes the package's diagram (its types with their port types, its implementations with
	 * their ports), each type's diagram (its implementations) and each implementation's diagram
	 * (itself around its subparts, and its connectors)
	 */
	private void writeDiagrams(PivotPackage pp)
	{
		Diagram d = newDiagram(packageTable.get(pp).GetDiagrams(), pp.name, "Logical");
		int i = 0;
		for (PivotType pt : pp.types)
		{
			BoxGeometry box = place(layout.getTypeLayout(pt), defaultBox(i++));
			addObject(d, typeTable.get(pt), box, style(pt.category));
			int j = 0;
			for (PivotPortType ppt : pt.ports)
				addObject(d, portTypeTable.get(ppt), place(layout.getTypePortLayout(ppt), defaultPort(box, j++, ppt.direction)), style(layout.getTypePortStyle(ppt), ppt.feature));
		}
		for (PivotPart part : pp.parts)
		{
			addPart(d, part, place(layout.getImplLayout(part), defaultBox(i++)), layout::getImplPortLayout, layout::getImplPortStyle);
		}
		
		for (PivotType pt : pp.types)
		{
			d = newDiagram(typeTable.get(pt).GetDiagrams(), pt.name, "CompositeStructure");
			i = 0;
			for (PivotPart part : pt.impls)
				addPart(d, part, place(layout.getTypeImplLayout(part), defaultBox(i++)), layout::getTypeImplPortLayout, layout::getTypeImplPortStyle);
		}
		
		for (PivotPart part : pp.parts)
		{
			d = newDiagram(partTable.get(part).GetDiagrams(), part.name, "CompositeStructure");
			// by default the implementation frames its subparts, four to a row
			BoxGeometry frame = new BoxGeometry(20, 1220, -20, -140 - 220 * ((part.parts.size() + 3) / 4));
			addPart(d, part, place(layout.getPartLayout(part), frame), layout::getPartPortLayout, layout::getPartPortStyle);
			i = 0;
			for (PivotPart sub : part.parts)
				addPart(d, sub, place(layout.getPartLayout(sub), defaultBox(i++)), layout::getPartPortLayout, layout::getPartPortStyle);
			for (PivotConnection pc : part.connections)
			{
				DiagramLink link = d.GetDiagramLinks().AddNew("", "");
				link.SetConnectorID(connectorTable.get(pc).GetConnectorID());
				String style = layout.getConnectionStyle(pc);
				link.SetStyle(style == null ? LINKSTYLE : PivotStyle.ApplyValues(style, LINKSTYLE));
				link.SetGeometry(Objects.toString(layout.getConnectionLayout(pc), ""));
				link.SetPath(Objects.toString(layout.getConnectionPath(pc), ""));
				link.Update();
			}
		}
	}
	
	private Diagram newDiagram(org.sparx.Collection<Diagram> owner, String name, String type)
	{
		Diagram d = owner.AddNew(name, type);
		d.Update();
		return d;
	}
	
	/**
	 * Places a part and its ports; a port with no saved place sits on the part's edge
	 */
	private void addPart(Diagram d, PivotPart part, BoxGeometry box, Function<PivotPort, String> portLayout, Function<PivotPort, String> portStyle)
	{
		addObject(d, partTable.get(part), box, style(part.type.category));
		int j = 0;
		for (PivotPort port : part.ports)
			addObject(d, portTable.get(port), place(portLayout.apply(port), defaultPort(box, j++, port.type.direction)), style(portStyle.apply(port), port.type.feature));
	}
	
	private void addObject(Diagram d, Element e, BoxGeometry box, String style)
	{
		DiagramObject o = d.GetDiagramObjects().AddNew(box.toString(), "");
		o.SetElementID(e.GetElementID());
		o.SetStyle(style);
		o.Update();
	}
	
	/**
	 * The saved place, or the default one when nothing was saved
	 */
	private static BoxGeometry place(String saved, BoxGeometry place)
	{
		return saved == null ? place : new BoxGeometry(saved);
	}
	
	// The i-th box of a diagram, four to a row
	private static BoxGeometry defaultBox(int i)
	{
		int left = 60 + 300 * (i % 4), top = -60 - 220 * (i / 4);
		return new BoxGeometry(left, left + 200, top, top - 120);
	}
	
	// The j-th port of a box: in ports on its left edge, the others on its right edge
	private static BoxGeometry defaultPort(BoxGeometry box, int j, String direction)
	{
		int x = "in".equals(direction) ? box.left : box.right, top = box.top - 20 - 30 * j;
		return new BoxGeometry(x - 8, x + 8, top, top - 16);
	}
	
	private static String style(PivotCategory c)
	{
		return c == null ? PivotStyle.SYSTEM.style() : PivotStyle.style(c);
	}
	
	// The feature's style with the saved values applied
	private static String style(String saved, PivotFeature f)
	{
		String style = f == null ? PivotStyle.PORT.style() : PivotStyle.style(f);
		return saved == null ? style : PivotStyle.ApplyValues(saved, style);
	}
}
