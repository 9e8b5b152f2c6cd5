package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for event notifications/callbacks.
 */
public class IabEventReceiver extends BroadcastReceiver
{
	/**
	 * Until this is set true, every event is ignored.
	 */
	volatile boolean registered = false;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent == null)
		{
			return;
		}
		if (!registered)
		{
			return;
		}
		if ("com.brisatra.iap.EVENT_BASKET_SYNCED".equals(intent.getAction()))
		{
			onBasketSynced();
			return;
		}
		if ("com.brisatra.iap.EVENT_LISTING_SYNCED".equals(intent.getAction()))
		{
			onListingSynced();
			return;
		}
		if ("com.brisatra.iap.EVENT_PURCHASE_INTENT".equals(intent.getAction()))
		{
			PendingIntent pendingIntent = intent.getParcelableExtra("pendingIntent");
			// Defaults to -1 when the ticket extra is missing.
			long ticket = intent.getLongExtra("ticket", -1L);
			onPurchaseIntent(pendingIntent, ticket);
			return;
		}
		if ("com.brisatra.iap.EVENT_PURCHASE_SUCCEED".equals(intent.getAction()))
		{
			String sku = intent.getStringExtra("sku");
			onPurchaseSucceeded(sku);
			return;
		}
		if ("com.brisatra.iap.EVENT_FAILED".equals(intent.getAction()))
		{
			// Defaults to -1001 when the error extra is missing.
			onFailed(intent.getIntExtra("error", -1001));
		}
	}

	/**
	 * Called when the basket has been synced.
	 */
	public void onBasketSynced()
	{

	}

	/**
	 * Called when a purchase of the given SKU has succeeded.
	 */
	public void onPurchaseSucceeded(String sku)
	{

	}

	/**
	 * Called with the pending intent that launches a purchase flow.
	 */
	public void onPurchaseIntent(PendingIntent pendingIntent, long ticket)
	{

	}

	/**
	 * Called when the SKU listing has been synced.
	 */
	public void onListingSynced()
	{

	}

	/**
	 * Called when a request fails, with its error code.
	 */
	public void onFailed(int errorCode)
	{

	}
}
