package unnamed;

/**
 * A class to indicate the status of the service.
 *
 */
public final class ActiveFlag {
	private static boolean active = false;
	
	/**
	 * Set by ServiceHolder construction and cleared by its release; all access is synchronized on
	 * the class.
	 */
	public static synchronized boolean isActive() {
		return active;
	}
	
	protected static synchronized void activate() {
		active = true;
	}
	
	protected static synchronized void deactivate() {
		active = false;
	}
}
