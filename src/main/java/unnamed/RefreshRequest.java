package unnamed;

/**
 * Asks for list of all owned items and their verification data.
 */
final class RefreshRequest
{
	/**
	 * When true, a failed refresh commits an empty basket, clearing the cached one.
	 */
	final boolean clearOnFailure;

	RefreshRequest(boolean clearOnFailure)
	{
		this.clearOnFailure = clearOnFailure;
	}
}
