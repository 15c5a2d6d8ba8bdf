package com.galtebex.atc.meta.sysml2aadl;

import java.util.Collection;

//
//	A mapping to a Sysml Block.
//	Each type has an aadl category, its port types and the implementations (parts) that realize it.
//	The contract is kept apart from the other properties.
//
public class PivotType{
	public String 						name;
	public Collection<PivotPart>			impls;
	public PivotPackage 					pkg;
	public PivotCategory 				category;
	public Collection<PivotPortType>		ports;
	public Collection<String> 			properties;
	public String 						contract;

	public String GetPath(){
		return pkg.GetPath() + "::" + name;
	}

	/**
	 * Layout key, e.g. "Pkg::Sensor": only the package's own name is used.
	 */
	public String GetRelativePath(){
		return pkg.name + "::" + name;
	}
}
