/*
 * Thrown by NavReader when a native read call fails or the reader has already been disposed.
 */
package com.brisatra.navio;

public class NavReaderException
extends NavException {
	
	private static final long serialVersionUID = 5205835312787728747L;

	public NavReaderException() {
		this("Failed to read data");
	}
	
	public NavReaderException(String message) {
		super(message);
	}
}
