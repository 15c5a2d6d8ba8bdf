package com.galtebex.atc.meta.sysml2aadl;

import com.galtebex.atc.meta.Logger;
import com.galtebex.atc.meta.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.resource.IEObjectDescription;
import org.osate.aadl2.AadlPackage;
import org.osate.aadl2.AbstractConnectionEnd;
import org.osate.aadl2.Access;
import org.osate.aadl2.Bus;
import org.osate.aadl2.ComponentClassifier;
import org.osate.aadl2.ComponentImplementation;
import org.osate.aadl2.ComponentType;
import org.osate.aadl2.ConnectedElement;
import org.osate.aadl2.Connection;
import org.osate.aadl2.ConnectionEnd;
import org.osate.aadl2.Data;
import org.osate.aadl2.DataPort;
import org.osate.aadl2.Feature;
import org.osate.aadl2.NamedElement;
import org.osate.aadl2.Property;
import org.osate.aadl2.PropertyAssociation;
import org.osate.aadl2.Subcomponent;
import org.osate.aadl2.modelsupport.resources.OsateResourceUtil;
import org.osate.xtext.aadl2.properties.util.EMFIndexRetrieval;
import org.osate.xtext.aadl2.properties.util.PropertyUtils;
import org.osate.xtext.aadl2.unparsing.AadlUnparser;

/**
 * Translates AADL models to pivot data model
 */
public class Aadl2Pivot {
	private Logger log;
	
	/**
	 * Keyed by implementation; parts made for subcomponents are kept in subpartTable instead.
	 */
	private Hashtable<ComponentImplementation, PivotPart> partTable;
	private Hashtable<Feature, PivotPortType> portTypeTable;
	private Hashtable<ComponentType, PivotType> typeTable;
	private Hashtable<AadlPackage, PivotPackage> pkgTable;
	private Hashtable<Subcomponent, PivotPart> subpartTable; 
	/**
	 * Keyed by context plus port type, so one port type yields a separate port for each
	 * implementation and each subcomponent that uses it.
	 */
	private Hashtable<ContextPortPair, PivotPort> portTable;
	/**
	 * Holds entries only for Bus and Data types; their subcomponents are connected through this
	 * extra port type rather than a declared feature.
	 */
	private Hashtable<NamedElement, PivotPortType> directTable; // componentType -> direct access port type (bus/data)
	
	public Aadl2Pivot(Logger log)
	{
		partTable = new Hashtable<ComponentImplementation, PivotPart>();
		portTypeTable = new Hashtable<Feature, PivotPortType>();
		typeTable = new Hashtable<ComponentType, PivotType>();
		pkgTable = new Hashtable<AadlPackage, PivotPackage>();
		subpartTable = new Hashtable<Subcomponent, PivotPart>();
		portTable = new Hashtable<ContextPortPair, PivotPort>();
		directTable = new Hashtable<NamedElement, PivotPortType>();
		this.log = log;
	}
	
	/**
	 * Reads all AADL packages into pivot data model
	 * @return Pivot root package "Exported_System"
	 */
	public Collection<PivotPackage> Read()
	{
		// convert
		Collection<AadlPackage> aadlPackages = getAllPackages();
		Collection<PivotPackage> pivotPackages = new LinkedList<PivotPackage>();
		// Every package ends up under root, either directly or through its parent, so returning
		// only root reaches them all.
		PivotPackage root = createRoot();
		pivotPackages.add(root);
		
		log.status("Reading packages");
		createPackages(aadlPackages, root);
		
		log.status("Reading component types");
		for (AadlPackage ap : aadlPackages)
		{
			createEmptyComponentTypes(ap);
		}
		// Every empty type must exist before any type is filled, because port types look up data
		// classifiers in typeTable across packages.
		fillComponentTypes();
		
		log.status("Reading component implementations");
		for (AadlPackage ap : aadlPackages)
		{
			createEmptyComponentImplementations(ap);			
		}
		// Implementations come after types because each part reads its type's complete port list.
		fillComponentImplementations();

		return pivotPackages;
	}
	
	/**
	 * Returns a collection of all AADL packages in workspace
	 */
	private Collection<AadlPackage> getAllPackages()
	{
		List<AadlPackage> result = new ArrayList<AadlPackage>();
		EList<IEObjectDescription> descriptions = EMFIndexRetrieval.getAllPackagesInWorkspace();
		for (IEObjectDescription desc : descriptions) {
            EObject e = desc.getEObjectOrProxy();
            // Index entries may be unresolved proxies; anything that is still not an AadlPackage
            // after resolving is dropped.
            if (e.eIsProxy()) 
            {
               e = EcoreUtil.resolve(e, OsateResourceUtil.getResourceSet());
            }
            if (e instanceof org.osate.aadl2.AadlPackage)
            {
            	result.add((AadlPackage)e);
            }
		}
		return result;
	}
	

	/**
	 * Creates an empty root PivotPackage "Exported_System"
	 * @return The new PivotPackage
	 */
	private PivotPackage createRoot() {
		PivotPackage root = new PivotPackage();
		root.name = "Exported_System";
		root.parent = null;
		root.children = new LinkedList<PivotPackage>();
		root.parts = new LinkedList<PivotPart>();
		root.types = new LinkedList<PivotType>();
		return root;
	}

	/**
	 * Creates an empty pivot data model from <packages>
	 * Each package keeps only the last part of its name and is linked to its parent package.
	 * The root pivot package is used only to export packages with no parent
	 * @param packages
	 */
	private void createPackages(Collection<AadlPackage> packages, PivotPackage root) 
	{
		// Keyed by full qualified name; a later package with the same name replaces the earlier
		// entry.
		Hashtable<String, PivotPackage> pkgNameTable = new Hashtable<String, PivotPackage>();

		// create all packages without hierarchy
		for (AadlPackage ap : packages)
		{
			PivotPackage pp = new PivotPackage();
			pkgTable.put(ap, pp);
			pp.name = ap.getName();
			pp.parent = null;
			pp.children = new LinkedList<PivotPackage>();
			pp.parts = new LinkedList<PivotPart>();
			pp.types = new LinkedList<PivotType>();
			pkgNameTable.put(pp.name, pp);
			log.info("Created pivot package " + pp.name);
		}
		
		// add hierarchy, keeping only the last part of each name
		for (AadlPackage ap : packages)
		{
			PivotPackage pp = pkgTable.get(ap);
			PivotPackage parent = root;
			// Example: "a::b::c" gets parent "a::b" and is renamed "c". The lookup still works
			// after other packages are shortened, because table keys keep the full names.
			if (pp.name.contains("::"))
			{
				int i = pp.name.lastIndexOf("::");
				parent = pkgNameTable.get(pp.name.substring(0, i));
				// A parent prefix that matches no read package falls back to root.
				if (parent == null)
					parent = root;
				pp.name = pp.name.substring(i + 2);
			}
			pp.parent = parent;
			parent.children.add(pp);
		}
	}
	
	/**
	 * Creates empty type definitions for a package. This MUST be called before creating any implementations
	 * @param ap The AADL package
	 */
	private void createEmptyComponentTypes(AadlPackage ap)
	{
		PivotPackage pp = pkgTable.get(ap);
		// Only public-section types are translated, so any lookup of a private type in typeTable
		// returns null.
		for (ComponentType ct : TranslatorUtils.getOwnedTypes(ap.getOwnedPublicSection()))
		{
			PivotType pt = new PivotType();
			typeTable.put(ct, pt);
			pt.name = ct.getName();
			pt.impls = new LinkedList<PivotPart>();
			pt.pkg = pp;
			pt.category = PivotCategory.fromString(ct.getCategory().toString());
			pt.ports = new LinkedList<PivotPortType>();
			pt.properties = new LinkedList<String>();
			pp.types.add(pt);
			log.info("Created empty pivot type " + pt.name);
		}
	}
	
	/**
	 * Creates contents for all previously created empty component types
	 */
	private void fillComponentTypes()
	{
		// Hashtable iteration order is unspecified, so types are filled in no fixed order.
		for (ComponentType ct : typeTable.keySet())
		{
			PivotType pt = typeTable.get(ct);
			createPortTypes(ct, pt);
			createProperties(ct, pt.properties);
			pt.contract = getDirectStringValue(ct, Utils.CONTRACT);
			log.info("Filled pivot type " + pt.name);
		}
	}
	
	/**
	 * Find a direct property
	 * @param ne
	 * @param property The property to find
	 * @return The value, or "" if not found
	 */
	private String getDirectStringValue(NamedElement ne, Property property)
	{
		// Only associations owned by the element count; for anything else "" is returned, even if
		// a value would be inherited.
		for (PropertyAssociation pa : ne.getOwnedPropertyAssociations())
		{
			if (pa.getProperty() == property)
			{
				return PropertyUtils.getStringValue(ne, property);
			}
		}
		return "";
	}
	
	/**
	 * Create all port types for a component type
	 * @param ct
	 * @param pt
	 */
	private void createPortTypes(ComponentType ct, PivotType pt)
	{
		// create ports
		for (Feature feat : ct.getOwnedFeatures())
		{
			PivotPortType ppt = new PivotPortType();
			portTypeTable.put(feat, ppt);
			ppt.name = feat.getName();
			ppt.isConjugated = "false";
			ppt.parent = pt;
			ppt.properties = new LinkedList<String>();
			createProperties(feat, ppt.properties);
			
			// Retrieve type for data ports and data accesses
			if (feat.getClassifier() != null) {
				ComponentClassifier classifier = feat.getClassifier();
				if (classifier instanceof ComponentType) {
					// Null when the classifier is not a public type in a read package.
					ppt.type = typeTable.get(classifier);
				} else if (classifier instanceof ComponentImplementation) {
					ComponentImplementation ci = (ComponentImplementation) classifier;
					// An implementation classifier is recorded as the type it realizes.
					ppt.type = typeTable.get(ci.getOwnedRealization().getImplemented());
				} else {
					log.warn("Unknown data classifier: " + classifier.getQualifiedName());
				}
			}
			
			// Features that are neither data ports nor accesses get no direction or feature.
			if (feat instanceof DataPort)
			{
				DataPort dp = (DataPort)feat;
				ppt.direction = dp.getDirection().toString();
				ppt.feature = PivotFeature.PORT;
			}
			else if (feat instanceof Access)
			{
				Access acc = (Access)feat;
				switch(acc.getKind())
				{
				// Provides maps to "out" and requires to "in"; categories other than bus and data
				// keep the direction but get no feature.
				case PROVIDES:
					ppt.direction = "out";
					switch(acc.getCategory())
					{
					case BUS: ppt.feature = PivotFeature.PROVIDES_BUS_ACCESS; break;
					case DATA: ppt.feature = PivotFeature.PROVIDES_DATA_ACCESS; break;
					default: break;
					}
					break;
				case REQUIRES:
					ppt.direction = "in";
					switch(acc.getCategory())
					{
					case BUS: ppt.feature = PivotFeature.REQUIRES_BUS_ACCESS; break;
					case DATA: ppt.feature = PivotFeature.REQUIRES_DATA_ACCESS; break;
					default: break;
					}
					break;
				default:
					break;
				}
			}
			pt.ports.add(ppt);
			log.info("Created pivot port type " + ppt.name);
		}
		
		// only busses and data can be directly connected
		if (ct instanceof Bus || ct instanceof Data)
		{
			PivotPortType direct = new PivotPortType();
			directTable.put(ct, direct);
			direct.name = PivotFeature.DIRECT_ACCESS.toString();
			direct.feature = PivotFeature.DIRECT_ACCESS;
			direct.parent = pt;
			direct.direction = "inout";
			direct.isConjugated = "false";
			direct.properties = new LinkedList<String>();
			pt.ports.add(direct);
			log.info("Created pivot port type " + direct.name);
		}
	}
	
	/**
	 * Adds unparsed property association to a NamedElement
	 * @param ne The element
	 * @param properties The collection of pivot properties
	 */
	private void createProperties(NamedElement ne, Collection<String> properties) {
		for (PropertyAssociation pa : ne.getOwnedPropertyAssociations())
		{
			Property property = pa.getProperty();
			// skip facts and contract, handled separately
			if (property == Utils.CONTRACT || property == Utils.FACTS)
				continue;

			properties.add(unparsePropertyAssocation(pa));
		}
	}

	
	/**
	 * Unparse a PropertyAssocation into string form
	 * @param pa The PropertyAssocation to unparse
	 * @return Unparsed string
	 */
	private String unparsePropertyAssocation(PropertyAssociation pa) {
		// Example: "Period => 10 ms;" becomes "Period => 10 ms". The text must contain ';', or
		// substring throws StringIndexOutOfBoundsException.
		String full = new AadlUnparser().doUnparse(pa);
		// remove trailing semicolon
		return full.substring(0, full.lastIndexOf(";"));
	}
	
	/**
	 * Create empty implementations. This step must be done before filling in the implementation
	 * @param ap
	 */
	private void createEmptyComponentImplementations(AadlPackage ap)
	{
		PivotPackage pp = pkgTable.get(ap);
		for (ComponentImplementation ci : TranslatorUtils.getOwnedImplementations(ap.getOwnedPublicSection()))
		{
			PivotPart part = new PivotPart();
			partTable.put(ci, part);
			// Example: "sys.impl" gives "impl"; the type name is still reachable through
			// part.type.
			part.name = getSuffix(ci.getName());
			part.parts = new LinkedList<PivotPart>();
			part.connections = new LinkedList<PivotConnection>();
			part.pkg = pp;
			part.ports = new LinkedList<PivotPort>();
			// The implemented type must be a public type in a read package, because the next lines
			// dereference it.
			part.type = typeTable.get(ci.getOwnedRealization().getImplemented());
			part.parent = null;
			part.properties = new LinkedList<String>();
			pp.parts.add(part);
			part.type.impls.add(part);
			log.info("Create empty pivot part " + part.name);
		}
	}
	
	/**
	 * Returns a suffix in a dotted string
	 * @param name String name
	 * @return The last part of name
	 */
	private String getSuffix(String name)
	{
		if (name.contains("."))
		{
			return name.substring(name.lastIndexOf(".") + 1);
		}
		return name;
	}
	
	/**
	 * Fills in previously created empty implementations
	 */
	private void fillComponentImplementations()
	{
		for (ComponentImplementation ci : partTable.keySet())
		{
			PivotPart part = partTable.get(ci);
			
			// create ports
			createPorts(part, ci);
			
			// create subparts
			createSubparts(part, ci);

			// create connections
			createConnections(part, ci);
			
			// properties
			createProperties(ci, part.properties);
			part.facts = getDirectStringValue(ci, Utils.FACTS);
			log.info("Filled pivot part " + part.name);
		}
	}
	
	/**
	 * Create ports for a part and add to part.ports
	 * @param part The pivot part being created
	 * @param context The context of the port types: a component implementation or a subcomponent 
	 */
	private void createPorts(PivotPart part, NamedElement context)
	{
		// One port for each port type, including the direct-access one for bus and data.
		for (PivotPortType type : part.type.ports)
		{
			PivotPort port = new PivotPort();
			// Own ports use the implementation as context and subpart ports use the subcomponent,
			// which matches the keys getPort builds.
			portTable.put(new ContextPortPair(context, type), port);
			port.out = new LinkedList<PivotConnection>();
			port.in = new LinkedList<PivotConnection>();
			port.parent = part;
			port.type = type;
			port.properties = new LinkedList<String>();
			part.ports.add(port);	
			log.info("Created pivot port " + type.name);
		}
	}
	
	/**
	 * Create subparts for an existing pivot part and AADL implementation
	 * @param part
	 * @param ci
	 */
	private void createSubparts(PivotPart part, ComponentImplementation ci)
	{
		for (Subcomponent subcomp : ci.getOwnedSubcomponents())
		{
			// A part needs a type, so a subcomponent without a classifier is left out, as Sparx2Pivot
			// leaves out an untyped part.
			if (subcomp.getComponentType() == null)
			{
				log.warn("Subcomponent " + subcomp.getName() + " has no classifier");
				continue;
			}
			PivotPart subpart = new PivotPart();
			subpartTable.put(subcomp, subpart);
			subpart.name = subcomp.getName();
			subpart.parts = new LinkedList<PivotPart>();
			subpart.connections = new LinkedList<PivotConnection>();
			subpart.pkg = part.pkg;
			subpart.ports = new LinkedList<PivotPort>();
			// The subcomponent's classifier is reduced to its component type, whose port list
			// createPorts copies.
			subpart.type = typeTable.get(subcomp.getComponentType());
			subpart.parent = part;
			subpart.properties = new LinkedList<String>();
			// create ports for this part
			createPorts(subpart, subcomp);
			createProperties(subcomp, subpart.properties);
			subpart.facts = getDirectStringValue(subcomp, Utils.FACTS);
			part.parts.add(subpart);
			log.info("Created pivot (sub)part " + subpart.name);
		}
	}
	
	/**
	 * Creates connections for part. Subparts and ports must have been previously created 
	 * @param part
	 * @param ci
	 */
	private void createConnections(PivotPart part, ComponentImplementation ci)
	{
		for (Connection conn : ci.getOwnedConnections())
		{
			PivotConnection pc = new PivotConnection();
			pc.name = conn.getName();
			if (pc.name == null)
				pc.name = ""; // instead of null 
			pc.source = getPort(ci, conn.getSource());
			pc.dest = getPort(ci, conn.getDestination());
			// An end that has no port (see getPort) leaves the connection out.
			if (pc.source == null || pc.dest == null)
				continue;
			pc.parent = part;
			pc.properties = new LinkedList<String>();
			createProperties(conn, pc.properties);
			// Each connection is recorded on both ends: in the source's out list and the
			// destination's in list.
			pc.source.out.add(pc);
			pc.dest.in.add(pc);
			part.connections.add(pc);
			log.info("Created pivot connection " + pc.name);
		}
	}
	
	/**
	 * Gets the directed port for a connection source or destination
	 * @param ci 
	 * @param ace
	 * @return The pivot port
	 */
	private PivotPort getPort(ComponentImplementation ci, AbstractConnectionEnd ace)
	{
		if (!(ace instanceof ConnectedElement))
		{
			log.error("Unsupported connection type");
			return null;
		}
		ConnectedElement ce = (ConnectedElement) ace;
		NamedElement context = ce.getContext();
		if (context == null)
		{
			// connection has no context: use current implementation
			context = ci;
		}
		return getPort(context, ce.getConnectionEnd());
	}
	
	/**
	 * Gets a port with the given context and port type
	 * @param context The element that has the port type
	 * @param ce The connection end or direct access  
	 * @return The pivot port
	 */
	private PivotPort getPort(NamedElement context, ConnectionEnd ce)
	{
		// The table is keyed by Feature, so this lookup finds only feature ends.
		PivotPortType ppt = portTypeTable.get(ce);
		ContextPortPair occ = null;
		if (ppt != null)
		{
			// regular port or bus/data access
			occ = new ContextPortPair(context, ppt);
		}
		else
		{
			// no type for connection end: requires/provides access
			Subcomponent sub = (Subcomponent)ce;
			Object classifier = sub.getClassifier();
			// A subcomponent without a classifier has no subpart (see createSubparts), so no port.
			if (classifier == null)
				return null;
			if (classifier instanceof ComponentImplementation)
			{
				ComponentImplementation ci = (ComponentImplementation)classifier;
				classifier = ci.getOwnedRealization().getImplemented();
			}
			// Null unless the subcomponent's type is a Bus or Data type; the pair constructor then
			// throws.
			ppt = directTable.get(classifier);
			occ = new ContextPortPair(ce, ppt); // direct transfer
		}
		// Null if no port was recorded for this pair.
		return portTable.get(occ);
	}
	
	/**
	 * Represents a composite key for the portTable
	 * Neither the context nor the port type may be null
	 */
	private class ContextPortPair
	{
		public final NamedElement context;
		public final PivotPortType portType;
		
		public ContextPortPair(NamedElement context, PivotPortType portType)
		{
			if (context == null)
				throw new IllegalArgumentException("Null port context");
			if (portType == null)
				throw new IllegalArgumentException("Null port type");
			this.context = context;
			this.portType = portType;
		}
				
		@Override
		public boolean equals(Object o)
		{
			if (o instanceof ContextPortPair)
			{
				ContextPortPair po = (ContextPortPair)o;
				if (context.equals(po.context) && portType.equals(po.portType))
					return true;
			}
			return false;
		}
		
		@Override
		public int hashCode()
		{
			// Consistent with equals: equal pairs have equal parts, so their sums match.
			return context.hashCode() + portType.hashCode();
		}
	};
	
}
