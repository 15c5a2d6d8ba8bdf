/*
 * Looks up categories in either direction. fromStereotype matches the stereotype name and
 * fromString matches the text tag that toString returns, and each returns null when nothing
 * matches.
 */
package com.galtebex.atc.meta.sysml2aadl;

//
//	The possible aadl categorys.
//	Each category has a stereotype and a text tag.
//
public enum PivotCategory{
	SYSTEM("AADL_system","system"),
	DATA("AADL_data","data"),
	PROCESSOR("AADL_processor","processor"),
	PROCESS("AADL_process","process"),
	THREAD("AADL_thread","thread"),
	MEMORY("AADL_memory","memory"),
	BUS("AADL_bus","bus"),
	DEVICE("AADL_device","device");
	
	private final String stereotype, tostring;
	
	PivotCategory(String st, String tx){
		stereotype=st;
		tostring = tx;
	}
	
	public String stereotype(){
		return stereotype;
	}
	
	public String toString(){
		return tostring;
	}
	
	/**
	 * The comparison is exact and case-sensitive, so "System" yields null, and a null argument
	 * throws NullPointerException.
	 */
	public static PivotCategory fromStereotype(String s){
		for(PivotCategory c : PivotCategory.values()){
			if(s.equals(c.stereotype()))return c;
		}
		return null;		
	}
	
	public static PivotCategory fromString(String s){
		for(PivotCategory c : PivotCategory.values()){
			if(s.equals(c.toString()))return c;
		}
		return null;		
	}
}
