/*
 * Maps each connector feature between its stereotype name and its text form. fromStereotype and
 * fromString scan all constants for an exact, case-sensitive match and return null when none
 * matches.
 */
package com.galtebex.atc.meta.sysml2aadl;

//
//	The possible aadl connector features.
//	Every pivot port has a feature based on its stereotype.
//
public enum PivotFeature{
	PORT("AADL_port","port"),
	PROVIDES_DATA_ACCESS("AADL_provides_data_access","provides data access"),
	REQUIRES_DATA_ACCESS("AADL_requires_data_access","requires data access"),
	PROVIDES_BUS_ACCESS("AADL_provides_bus_access","provides bus access"),
	REQUIRES_BUS_ACCESS("AADL_requires_bus_access","requires bus access"),
	DIRECT_ACCESS("AADL_direct_access","direct access");
	
	private final String stereotype;
	private final String tostring;
	
	PivotFeature(String st, String tx){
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
	 * An instance method that does the same lookup as fromStereotype; the constant it is called on
	 * plays no part in the result.
	 */
	public PivotFeature feature(String s){
		for(PivotFeature f : PivotFeature.values()){
			if(s.equals(f.stereotype()))return f;
		}
		return null;		
	}
	
	public static PivotFeature fromStereotype(String s){
		for(PivotFeature f : PivotFeature.values()){
			if(s.equals(f.stereotype()))return f;
		}
		return null;		
	}
	
	/**
	 * The text forms contain spaces, so "provides data access" matches while
	 * "provides_data_access" does not.
	 */
	public static PivotFeature fromString(String s){
		for(PivotFeature f : PivotFeature.values()){
			if(s.equals(f.toString()))return f;
		}
		return null;		
	}
	
}
