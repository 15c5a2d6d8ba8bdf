/*
 * Base type for geometry values; BoxGeometry extends it.
 */
package com.galtebex.atc.meta.sysml2aadl;

public class Geometry {
	
	public Geometry() {
		
	}
	
	public void finalize() throws Throwable {
		
	}
}
