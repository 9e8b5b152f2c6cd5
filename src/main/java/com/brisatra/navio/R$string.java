/*
 * Holds the resource id of the app name string; the private constructor stops the class from being
 * instantiated.
 */
package com.brisatra.navio;

public final class R$string {
	
	private R$string() {}
	
	public static final int app_name = 0x7f0a0004;
}
