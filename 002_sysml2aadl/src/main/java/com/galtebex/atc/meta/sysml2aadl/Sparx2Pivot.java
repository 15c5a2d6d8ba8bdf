package com.galtebex.atc.meta.sysml2aadl;

import com.galtebex.atc.meta.Logger;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.TreeMap;

import org.sparx.Connector;
import org.sparx.Diagram;
import org.sparx.DiagramLink;
import org.sparx.DiagramObject;
import org.sparx.Element;
import org.sparx.Package;
import org.sparx.Repository;
import org.sparx.TaggedValue;

/**
 * Reads the SysML that Pivot2Sparx writes in a Sparx EA repository back into the pivot data model,
 * and saves the place of every diagram object in the layout file
 */
public class Sparx2Pivot {
	private Repository repository;
	private String repositoryFile;
	private Logger log;
	private Layout layout;
	
	/**
	 * Every read package, parents before children.
	 */
	private LinkedList<PivotPackage> packages;
	private Hashtable<PivotPackage, Package> packageTable;
	private Hashtable<PivotType, Element> blockTable;
	private Hashtable<PivotPart, Element> partTable;
	/**
	 * Element id -> the type, port type, part or port read from it.
	 */
	private Hashtable<Integer, Object> pivotTable;
	private Hashtable<Integer, PivotConnection> connectionTable;
	/**
	 * The connectors that start at a port of the implementation being read, by id, which keeps
	 * the order they were written in.
	 */
	private TreeMap<Integer, Connector> connectors;
	
	public Sparx2Pivot(Repository repository, String repositoryFile, Logger log)
	{
		this.repository = repository;
		this.repositoryFile = repositoryFile;
		this.log = log;
		layout = new Layout();
		packages = new LinkedList<PivotPackage>();
		packageTable = new Hashtable<PivotPackage, Package>();
		blockTable = new Hashtable<PivotType, Element>();
		partTable = new Hashtable<PivotPart, Element>();
		pivotTable = new Hashtable<Integer, Object>();
		connectionTable = new Hashtable<Integer, PivotConnection>();
		connectors = new TreeMap<Integer, Connector>();
	}
	
	/**
	 * Reads every model of the repository, and writes the layout file of its diagrams
	 * @return One root package per model
	 */
	public LinkedList<PivotPackage> Read()
	{
		LinkedList<PivotPackage> models = new LinkedList<PivotPackage>();
		log.status("Reading packages and blocks");
		for (Package p : repository.GetModels())
		{
			models.add(readPackage(p, null));
		}
		// All types must exist first, because port types and parts refer to blocks of any package.
		log.status("Reading ports, parts and connectors");
		for (PivotPackage pp : packages)
		{
			for (PivotType pt : pp.types)
				readPortTypes(pt, blockTable.get(pt));
		}
		for (PivotPackage pp : packages)
		{
			// A part in a package that owns a type is an implementation (see PivotPart).
			if (pp.types.isEmpty())
				continue;
			for (Element e : packageTable.get(pp).GetElements())
			{
				if (e.GetType().equals("Part"))
					readPart(e, pp, null);
			}
		}
		log.status("Reading diagrams");
		for (PivotPackage pp : packages)
		{
			readDiagrams(packageTable.get(pp).GetDiagrams(), 0);
			for (PivotType pt : pp.types)
				readDiagrams(blockTable.get(pt).GetDiagrams(), 1);
			for (PivotPart part : pp.parts)
				readDiagrams(partTable.get(part).GetDiagrams(), 2);
		}
		layout.WriteLayoutFile(TranslatorUtils.getDirectory(repositoryFile), TranslatorUtils.removeExtension(TranslatorUtils.getFileName(repositoryFile)), log);
		return models;
	}
	
	/**
	 * Reads a package, its blocks as types and its children
	 */
	private PivotPackage readPackage(Package p, PivotPackage parent)
	{
		PivotPackage pp = new PivotPackage();
		pp.name = p.GetName();
		pp.parent = parent;
		pp.children = new LinkedList<PivotPackage>();
		pp.parts = new LinkedList<PivotPart>();
		pp.types = new LinkedList<PivotType>();
		packageTable.put(pp, p);
		packages.add(pp);
		log.info("Read package " + pp.name);
		
		for (Element e : p.GetElements())
		{
			if (!e.GetType().equals("Class"))
				continue;
			PivotType pt = new PivotType();
			pt.name = e.GetName();
			pt.impls = new LinkedList<PivotPart>();
			pt.pkg = pp;
			pt.category = PivotCategory.fromStereotype(e.GetStereotype());
			pt.ports = new LinkedList<PivotPortType>();
			pt.properties = readTags(e.GetTaggedValues(), "property");
			pt.contract = readTag(e.GetTaggedValues(), "contract");
			pp.types.add(pt);
			blockTable.put(pt, e);
			pivotTable.put(e.GetElementID(), pt);
			log.info("Read type " + pt.name);
		}
		for (Package child : p.GetPackages())
		{
			pp.children.add(readPackage(child, pp));
		}
		return pp;
	}
	
	/**
	 * Reads the ports embedded in a block as the type's port types
	 */
	private void readPortTypes(PivotType pt, Element block)
	{
		for (Element e : block.GetEmbeddedElements())
		{
			if (!e.GetType().equals("Port"))
				continue;
			PivotPortType ppt = new PivotPortType();
			ppt.name = e.GetName();
			ppt.feature = PivotFeature.fromStereotype(e.GetStereotype());
			ppt.direction = readTag(e.GetTaggedValues(), "direction");
			ppt.isConjugated = readTag(e.GetTaggedValues(), "isConjugated");
			ppt.parent = pt;
			ppt.properties = readTags(e.GetTaggedValues(), "property");
			ppt.type = typeOf(e);
			pt.ports.add(ppt);
			pivotTable.put(e.GetElementID(), ppt);
		}
	}
	
	/**
	 * Reads a part with its ports and subparts; an implementation (no parent) also gets its connections
	 * @return The part, or null when it is not typed by a block
	 */
	private PivotPart readPart(Element e, PivotPackage pp, PivotPart parent)
	{
		PivotPart part = new PivotPart();
		part.name = e.GetName();
		part.parts = new LinkedList<PivotPart>();
		part.connections = new LinkedList<PivotConnection>();
		part.pkg = pp;
		part.ports = new LinkedList<PivotPort>();
		part.properties = readTags(e.GetTaggedValues(), "property");
		part.facts = readTag(e.GetTaggedValues(), "facts");
		part.type = typeOf(e);
		part.parent = parent;
		if (part.type == null)
		{
			log.warn("Part " + part.name + " is not typed by a block");
			return null;
		}
		partTable.put(part, e);
		pivotTable.put(e.GetElementID(), part);
		log.info("Read part " + part.name);
		
		// Each port has the name of its port type.
		for (Element pe : e.GetEmbeddedElements())
		{
			for (PivotPortType ppt : part.type.ports)
			{
				if (!ppt.name.equals(pe.GetName()))
					continue;
				PivotPort port = new PivotPort();
				port.out = new LinkedList<PivotConnection>();
				port.in = new LinkedList<PivotConnection>();
				port.parent = part;
				port.type = ppt;
				port.properties = readTags(pe.GetTaggedValues(), "property");
				part.ports.add(port);
				pivotTable.put(pe.GetElementID(), port);
				for (Connector c : pe.GetConnectors())
				{
					if (c.GetClientID() == pe.GetElementID())
						connectors.put(c.GetConnectorID(), c);
				}
			}
		}
		for (Element sub : e.GetElements())
		{
			if (!sub.GetType().equals("Part"))
				continue;
			PivotPart subpart = readPart(sub, pp, part);
			if (subpart != null)
				part.parts.add(subpart);
		}
		if (parent == null)
		{
			pp.parts.add(part);
			part.type.impls.add(part);
			readConnections(part);
		}
		return part;
	}
	
	/**
	 * Reads the connectors that start at the ports of an implementation or of its subparts
	 */
	private void readConnections(PivotPart part)
	{
		for (Connector c : connectors.values())
		{
			Object dest = pivotTable.get(c.GetSupplierID());
			if (!(dest instanceof PivotPort))
				continue;
			PivotConnection pc = new PivotConnection();
			pc.name = c.GetName();
			pc.source = (PivotPort)pivotTable.get(c.GetClientID());
			pc.dest = (PivotPort)dest;
			pc.parent = part;
			pc.properties = readTags(c.GetTaggedValues(), "property");
			pc.source.out.add(pc);
			pc.dest.in.add(pc);
			part.connections.add(pc);
			connectionTable.put(c.GetConnectorID(), pc);
		}
		connectors.clear();
	}
	
	/**
	 * The type whose block classifies e, or null
	 */
	private PivotType typeOf(Element e)
	{
		Object type = pivotTable.get(e.GetClassifierID());
		return type instanceof PivotType ? (PivotType)type : null;
	}
	
	private LinkedList<String> readTags(org.sparx.Collection<TaggedValue> tags, String name)
	{
		LinkedList<String> values = new LinkedList<String>();
		for (TaggedValue tv : tags)
		{
			if (tv.GetName().equals(name))
				values.add(tv.GetValue());
		}
		return values;
	}
	
	// The first value of that name, or null
	private String readTag(org.sparx.Collection<TaggedValue> tags, String name)
	{
		for (TaggedValue tv : tags)
		{
			if (tv.GetName().equals(name))
				return tv.GetValue();
		}
		return null;
	}
	
	/**
	 * Saves the place of every object and link of the diagrams of a package (where 0), of a type
	 * (1) or of an implementation (2)
	 */
	private void readDiagrams(org.sparx.Collection<Diagram> diagrams, int where)
	{
		for (Diagram d : diagrams)
		{
			for (DiagramObject o : d.GetDiagramObjects())
			{
				Object p = pivotTable.get(o.GetElementID());
				String box = new BoxGeometry(o.GetLeft(), o.GetRight(), o.GetTop(), o.GetBottom()).toString();
				if (p instanceof PivotType)
				{
					layout.saveTypeLayout((PivotType)p, box);
				}
				else if (p instanceof PivotPortType)
				{
					layout.saveTypePortLayout((PivotPortType)p, box);
					layout.saveTypePortStyle((PivotPortType)p, o.GetStyle());
				}
				else if (p instanceof PivotPart)
				{
					switch (where)
					{
					case 0: layout.saveImplLayout((PivotPart)p, box); break;
					case 1: layout.saveTypeImplLayout((PivotPart)p, box); break;
					default: layout.savePartLayout((PivotPart)p, box); break;
					}
				}
				else if (p instanceof PivotPort)
				{
					switch (where)
					{
					case 0: layout.saveImplPortLayout((PivotPort)p, box); layout.saveImplPortStyle((PivotPort)p, o.GetStyle()); break;
					case 1: layout.saveTypeImplPortLayout((PivotPort)p, box); layout.saveTypeImplPortStyle((PivotPort)p, o.GetStyle()); break;
					default: layout.savePartPortLayout((PivotPort)p, box); layout.savePartPortStyle((PivotPort)p, o.GetStyle()); break;
					}
				}
			}
			for (DiagramLink l : d.GetDiagramLinks())
			{
				PivotConnection pc = connectionTable.get(l.GetConnectorID());
				if (pc == null)
					continue;
				layout.saveConnectionLayout(pc, l.GetGeometry());
				layout.saveConnectionStyle(pc, l.GetStyle());
				layout.saveConnectionPathLayout(pc, l.GetPath());
			}
		}
	}
}
