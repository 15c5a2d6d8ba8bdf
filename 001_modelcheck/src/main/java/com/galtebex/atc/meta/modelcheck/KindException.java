/*
 * Unchecked exception for generation failures such as contract parse errors.
 */
package com.galtebex.atc.meta.modelcheck;

public class KindException extends RuntimeException {
	public KindException(String message) {
		super(message);
	}

	public KindException(String message, Exception e) {
		super(message, e);
	}
}
