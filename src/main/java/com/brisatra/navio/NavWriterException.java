/*
 * Thrown by NavWriter when a native write call fails or the writer has already been disposed.
 */
package com.brisatra.navio;

public class NavWriterException
extends NavException {
	
	private static final long serialVersionUID = 7834892525750164543L;

	public NavWriterException() {
		this("Failed to write data");
	}
	
	public NavWriterException(String message) {
		super(message);
	}
}
