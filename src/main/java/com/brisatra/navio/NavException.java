/*
 * Unchecked exception raised by the native audio/video wrappers; subclasses separate read failures
 * from write failures.
 */
package com.brisatra.navio;

public class NavException
extends RuntimeException {
	
	private static final long serialVersionUID = -5840087409814871961L;

	public NavException() {
		this("Native A/V library exception");
	}
	
	public NavException(String message) {
		super(message);
	}
}
