package com.galtebex.atc.meta.sysml2aadl;

import java.util.Collection;

//
//	A mapping to a Sysml connector.
//	Connectors can be "sibling to sibling" or can represent an export.
//	All connectors are from 1 source port to 1 destination port.
//
public class PivotConnection{
	public String 	name;
	public PivotPort 		source, dest; 
	public PivotPart		parent;
	public Collection<String>	properties;

	public String GetPath(){
		return parent.GetPath() + "::" + name + ":" + source.type.name + " -> " + dest.type.name;
	}
	
	/**
	 * This is the Layout key. It reaches only the parent and grandparent part, e.g. "P::top:T::c:A
	 * -> B". It needs parent, source and dest set.
	 */
	public String GetRelativePath(){
		if(parent.parent==null) return parent.pkg.name + "::" + parent.name + ":" + parent.type.name + "::" + name + ":" + source.type.name + " -> " + dest.type.name;
		return parent.parent.pkg.name + "::" + parent.parent.name + ":" + parent.parent.type.name + "::" + parent.name + ":" + parent.type.name + "::" + name + ":" + source.type.name + " -> " + dest.type.name;
	}
}
