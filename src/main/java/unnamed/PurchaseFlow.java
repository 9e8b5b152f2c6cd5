package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Random;

/**
 * State manager for launching/receiving resolution for the results of a purchase flow, keeps the error checking logic.
 */
public final class PurchaseFlow
{
	public final IapManager manager;
	public Ticket ticket;

	private final int requestCode;

	public PurchaseFlow(IapManager manager)
	{
		this.manager = manager;
		this.ticket = new Ticket();
		Random rand = new Random();
		// Gives a value from 100 to 31097 (0..29999 + 0..998 + 100). handleResult uses it to
		// recognise results for this flow.
		int code = rand.nextInt(30000) + rand.nextInt(999) + 100;
		this.requestCode = code;
	}

	/**
	 * Launches the purchase flow of the pending intent for a result.
	 *
	 * @param activity - should be an owner of intent result
	 * @return true if there was no error
	 */
	public final boolean launchPurchaseIntent(Activity activity, PendingIntent pendingIntent)
	{
		boolean success = true;
		try
		{
			// Launches with an empty fill-in intent and all flag values set to zero.
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), this.requestCode, new Intent(), 0, 0, 0);
		}
		catch (Throwable t)
		{
			success = false;
			CrashReporter.recordException(t);
		}
		return success;
	}

	/**
	 * Forwarded to from the owner activity's callback.
	 *
	 * @return true if it was for an iap action
	 */
	public final boolean handleResult(int requestCode, int resultCode, Intent data)
	{
		// Results for other request codes are left for the caller to handle.
		if (this.requestCode != requestCode)
		{
			return false;
		}
		int errorCode = 0;
		Purchase purchase = null;
		try
		{
			purchase = parseResponse(resultCode, data);
		}
		catch (PurchaseException e)
		{
			errorCode = IapManager.toErrorCode(e.code);
			// Errors that map to -2001 are still reported but not sent to the crash reporter.
			if (errorCode != -2001)
			{
				CrashReporter.recordException(e);
			}
		}
		catch (Throwable e)
		{
			errorCode = -2003;
			CrashReporter.recordException(e);
		}
		if (errorCode == 0 && purchase != null)
		{
			// drop out any basket before resolving purchase
			BasketCache eventReceiver = manager.getEventReceiver();
			synchronized (eventReceiver.lock)
			{
				eventReceiver.write(null);
				if (eventReceiver.listener != null)
				{
					eventReceiver.listener.onSyncNeeded(true);
				}
			}
			// then send the succeed event
			IapManager owner = this.manager;
			String sku = purchase.sku;
			Intent intent = new Intent("com.brisatra.iap.EVENT_PURCHASE_SUCCEED");
			intent.putExtra("sku", sku);
			LocalBroadcastManager.getInstance(owner.context).sendBroadcast(intent);
		}
		else
		{
			IapManager.broadcastFailure(this.manager, errorCode);
		}
		return true;
	}

	private static Purchase parseResponse(int resultCode, Intent data) throws PurchaseException
	{
		if (data == null)
		{
			throw new PurchaseException(-2050, "Null data in IAB result");
		}

		// Without extras the bundle is null. The NullPointerException is caught in handleResult as
		// -2003.
		Bundle bundle = data.getExtras();
		// A missing RESPONSE_CODE counts as 0; a Long value is truncated to int.
		Object responseX = bundle.get("RESPONSE_CODE");
		int response = 0;
		if (responseX == null)
		{
			response = 0;
		}
		else if (responseX instanceof Integer)
		{
			response = ((Integer) responseX).intValue();
		}
		else if (responseX instanceof Long)
		{
			response = (int) ((Long) responseX).longValue();
		}
		else
		{
			throw new RuntimeException("Unexpected type for intent response code: "
					+ responseX.getClass().getName());
		}

		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

		// -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED.
		if (resultCode == -1 && response == 0)
		{
			if (purchaseData == null || dataSignature == null)
			{
				throw new PurchaseException(-2052, "IAB returned null purchaseData or dataSignature");
			}

			Purchase purchase;
			try
			{
				purchase = new Purchase("inapp", purchaseData, dataSignature);
			}
			catch (Exception e)
			{
				throw new PurchaseException(-2050, "Failed to parse purchase data.");
			}

			// Test skus skip the signature check.
			if (!SkuConstants.isTestSku(purchase.sku)
					&& !SignatureVerifier.verifyPurchase(AppContext.getPublicKey(), purchaseData, dataSignature))
			{
				throw new PurchaseException(-2043, "Signature verification failed for sku "
						+ purchase.sku);
			}

			return purchase;
		}
		else if (resultCode == -1)
		{
			// result code was OK, but in-app billing response was not OK.
			throw new PurchaseException(response, "Problem purchasing item.");
		}
		else if (resultCode == 0)
		{
			throw new PurchaseException(-2045, "User canceled.");
		}
		else
		{
			throw new PurchaseException(-2051, "Unknown purchase response.");
		}
	}
}
