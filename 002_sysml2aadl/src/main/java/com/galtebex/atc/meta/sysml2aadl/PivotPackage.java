package com.galtebex.atc.meta.sysml2aadl;

import java.util.Collection;

//---------------------------------------------------------------------------------------------------------------------
//
//	A mapping to a Sysml Package or Profile.
//  Keep track of all aadl related Parts and Types and child Packages.
//
public class PivotPackage{
		
	public String 								name;
	public PivotPackage							parent;
	public Collection<PivotPackage> 	children;
	public Collection<PivotPart> 		parts;
	public Collection<PivotType> 		types;
	
	/**
	 * Walks every ancestor. B under A under a root gives "Root::A::B".
	 */
	public String GetPath(){
		if(parent==null) return "Root::" + name;
		return parent.GetPath() + "::" + name;
	};

	/**
	 * Keeps only the immediate parent, so the same B gives "A::B", and equal names under
	 * same-named parents collide.
	 */
	public String GetRelativePath(){
		if(parent==null) return "Root::" + name;
		return parent.name + "::" + name;
	};

}
