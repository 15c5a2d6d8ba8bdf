package com.galtebex.atc.meta.sysml2aadl;

import java.util.Collection;

//
//	A mapping to a Sysml Part.
//	Currently there are two known scenario's for a part: 
//		- a component implementation
//		- a subcomponent
//	Use the following contraints to determine what the Part represents:
//		- if the part is in a package that owns at least 1 type, the part is a component implementation
//		- if the part is owned by a part, the part is a subcomponent
//
//  The part holds all of its ports, subcomponents, connectors and the facts that are owned as a single unit.
//	the pivotparts properties are taken from the componentimplementation stereotype.
//	Use the paths to track the hierarchy of parts.  The aadl relationship can be determined by looking at the parent path stereotype.
//
public class PivotPart{
	public String 						name;
	public Collection<PivotPart>			parts;		
	public Collection<PivotConnection>	connections;
	public PivotPackage 					pkg;		
	public Collection<PivotPort>				ports;		
	public Collection<String> 			properties;	
	public String 						facts;		
	public PivotType 						type;		
	public PivotPart							parent;		

	/**
	 * A top-level part takes its path from its type's package, not from pkg.
	 */
	public String GetPath(){
		if(parent==null) return type.pkg.GetPath() + "::" + name + ":" + type.name;
		return parent.GetPath() + "::" + name + ":" + type.name;
	};

	/**
	 * Layout key, e.g. "Pkg::sys:Sys::cpu:Proc". Only the immediate parent is included, so deeper
	 * nesting is not distinguished. A subcomponent needs parent.pkg set.
	 */
	public String GetRelativePath(){
		if(parent==null) return pkg.name + "::" + name + ":" + type.name;
		return parent.pkg.name + "::" + parent.name + ":" + parent.type.name + "::" + name + ":" + type.name;
	};

}
