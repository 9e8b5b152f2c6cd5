package unnamed;

/**
 * Asks the billing layer for the pending intent that starts a purchase; the ticket comes back with
 * the intent so the screen can match it to its request.
 */
public final class PurchaseIntentRequest
{
	final String sku;
	final String itemType;
	final String developerPayload;
	/**
	 * Comes back with the intent so the screen can match the reply to this request; give each
	 * request its own value.
	 */
	final long ticket;

	public PurchaseIntentRequest(String sku, String itemType, String developerPayload, long ticket)
	{
		this.sku = sku;
		this.itemType = itemType;
		this.developerPayload = developerPayload;
		this.ticket = ticket;
	}
}
