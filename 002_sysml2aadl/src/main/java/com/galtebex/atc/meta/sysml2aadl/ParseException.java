/*
 * An unchecked exception that carries only a message and has a package-private constructor.
 */
package com.galtebex.atc.meta.sysml2aadl;

public class ParseException extends RuntimeException {

	ParseException(String msg){
		super(msg);
	}
	
}
