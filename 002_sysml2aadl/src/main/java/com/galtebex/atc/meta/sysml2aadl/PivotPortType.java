package com.galtebex.atc.meta.sysml2aadl;

import java.util.Collection;

//
//	A mapping to a Sysml PortType.
//	Porttypes can be "sibling to sibling" or can represent an export.
//	All porttypes are from 1 pivot type.
//
public class PivotPortType{
	public String 			direction;
	public PivotFeature 	feature;
	public String			isConjugated;
	public String  			name;
	public PivotType 		parent;		
	public Collection<String> 		properties;
	public PivotType 		type;
	
	public String GetPath() {
		return parent.GetPath() + "::" + name;		
	}
	
	/**
	 * Only the package, the owning type and the name are used, e.g. "Pkg::Sensor::out1". It needs
	 * parent.pkg set.
	 */
	public String GetRelativePath() {
		return parent.pkg.name + "::" + parent.name + "::" + name;		
	}
}
