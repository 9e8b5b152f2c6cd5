package unnamed;

/**
 * A simple handle for an id matching a request to the result.
 */
public final class Ticket
{
	/**
	 * Starts at 0. The package-private constructor means only this package creates tickets.
	 */
	public long nonce = 0L;

	Ticket()
	{
	}
}
