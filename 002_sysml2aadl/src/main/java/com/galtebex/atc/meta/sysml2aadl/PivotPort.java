package com.galtebex.atc.meta.sysml2aadl;

import java.util.Collection;

//
//	A mapping to a Sysml port.
//	Ports can be "sibling to sibling" or can represent an export.
//	All ports are mapped to 1 porttype, that porttype may be a pivotporttype or may be a pivottype.
//
public class PivotPort{
	public Collection<PivotConnection>	out,	in;
	public PivotPart 			parent;
	public Collection<String>   properties;
	public PivotPortType 		type;		
	
	public String GetPath(){
		return parent.GetPath() + "::" + type.name; 
	}
	
	/**
	 * The key ends with the port type's name. Two ports of the same port type on one part
	 * therefore share layout and style entries.
	 */
	public String GetRelativePath(){
		if(parent.parent==null) return parent.pkg.name + "::" + parent.name + ":" + parent.type.name + "::" + type.name;
		return parent.parent.pkg.name + "::" + parent.parent.name + ":" + parent.parent.type.name + "::" + parent.name + ":" + parent.type.name + "::" + type.name;
	}

	@Override
	public void finalize() throws Throwable{
		
	}
	
}
