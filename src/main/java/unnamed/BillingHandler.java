/*
 * Runs billing requests on the looper given to it: listing sync, basket (wallet) sync,
 * purchase-intent creation, consuming a purchase, and idle teardown. Each request first calls
 * ensureSetup, which builds a BillingClient and blocks on lock until SetupListener stores
 * setupResult and notifies, or until 3000 ms pass. Successes go into the owner's listing cache,
 * into a BasketEditor or out as local broadcasts, and every failure goes through
 * IapManager.broadcastFailure. postMessage re-arms a delayed dispose message on each request, so
 * the client is torn down after 300000 ms with no requests.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class BillingHandler extends Handler
{
	/**
	 * Set only after a successful setup in ensureSetup, and cleared by disposeHelper.
	 */
	private volatile BillingClient helper;

	/**
	 * One listener serves every setup attempt; it writes setupResult under lock and wakes the
	 * waiter in ensureSetup.
	 */
	private SetupFinishedListener listener = new SetupListener(this);
	/**
	 * Null means no setup result yet; disposeHelper resets it so the next request rebuilds the
	 * client.
	 */
	volatile SetupResult setupResult;
	/**
	 * Monitor for both the setup wait in ensureSetup and the notify in SetupListener.
	 */
	final Object lock;

	// message codes
	private static final int REQ_SYNC_WALLET = 111;
	private static final int REQ_SYNC_LISTING = 222;
	private static final int REQ_PURCHASE_INTENT = 333;
	private static final int REQ_PURCHASE = 444;
	// internal actions
	private static final int ACT_DISPOSE_IDLE = 999;

	/**
	 * How long ensureSetup waits for the setup callback before treating setup as failed.
	 */
	private static final long TIMEOUT_SETUP = 3000L;
	/**
	 * 300000 ms is 5 minutes without a posted request before the client is disposed.
	 */
	private static final long TIMEOUT_IDLE_DISPOSE = 300000L;

	/**
	 * Every inventory query and the basket rebuild iterate this list.
	 */
	private final List<String> skus;
	private IapManager owner;
	private Context context;

	public BillingHandler(Context context, Looper looper, List<String> skus, IapManager owner)
	{
		super(looper);
		this.context = context;
		this.skus = skus;
		this.owner = owner;
		this.setupResult = null;
		this.lock = new Object();
	}

	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case REQ_SYNC_LISTING:
			{
				SkuDetails[] listings = null;
				// Stays -1002 when ensureSetup fails, becomes -1003 when the inventory query
				// fails, and 0 on success.
				int notifyError = -1002;

				// sets up the helper if needed
				if (ensureSetup())
				{
					Inventory inventory;
					try
					{
						// Only the listing path passes true here, and only this path reads
						// skuDetailsMap.
						inventory = helper.queryInventory(true, skus);
					}
					catch (Exception ex)
					{
						CrashReporter.recordException(ex);
						inventory = null;
					}
					if (inventory == null)
					{
						notifyError = -1003;
					}
					else
					{
						// if everything worked ok, copy over the details
						List<SkuDetails> skuCopies = new ArrayList<>(skus.size());
						// Keeps the order of skus but skips entries without details, so with 3
						// skus and one missing, listings has length 2.
						for (String skuB : skus)
						{
							SkuDetails targ = inventory.skuDetailsMap.get(skuB);
							if (targ == null || targ.sku == null)
								continue;
							skuCopies.add(targ);
						}
						listings = new SkuDetails[skuCopies.size()];
						skuCopies.toArray(listings);
						notifyError = 0;
					}
				}
				if (notifyError == 0)
				{
					owner.getPurchaseReceiver().setListings(listings);

					// notify listener
					LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.brisatra.iap.EVENT_LISTING_SYNCED"));
				}
				else
				{
					// A null listing makes ListingCache clear itself, so stale listings are not
					// served after a failed sync.
					owner.getPurchaseReceiver().setListings(null);
					IapManager.broadcastFailure(owner, notifyError);
				}
				break;
			}
			case REQ_SYNC_WALLET:
			{
				RefreshRequest req = (RefreshRequest) msg.obj;
				refreshBasket(req);
				break;
			}
			case REQ_PURCHASE:
			{
				PurchaseRequest action = (PurchaseRequest) msg.obj;
				int notifyError = -1002;

				if (ensureSetup())
				{
					// Once setup has succeeded, any later failure, including having no purchase
					// for action.sku, leaves this code.
					notifyError = -1003;

					Inventory inventory;
					try
					{
						inventory = helper.queryInventory(false, skus);
					}
					catch (Exception ex)
					{
						CrashReporter.recordException(ex);
						inventory = null;
					}
					if (inventory != null)
					{
						Purchase purchase = inventory.getPurchase(action.sku);
						if (purchase != null)
						{
							try
							{
								// A local copy, so the checks and the consume call all use the
								// same client instance.
								BillingClient client = helper;
								client.checkNotDisposed();
								client.checkSetupDone();
								client.checkConnected();

								if (!purchase.itemType.equals("inapp"))
								{
									throw new PurchaseException(-2048, purchase.itemType);
								}

								try
								{
									String token = purchase.token;
									String sku = purchase.sku;
									if (TextUtils.isEmpty(token))
									{
										throw new PurchaseException(-2049, purchase.toString());
									}

									// A non-zero response becomes the exception code, but the
									// catch below only records it, so the broadcast failure code
									// stays -1003.
									int response = client.billingService.consumePurchase(3, client.packageName, token);
									if (response != 0)
									{
										throw new PurchaseException(response, sku);
									}
									else
									{
										notifyError = 0;
									}
								}
								catch (RemoteException e)
								{
									throw new PurchaseException(purchase.toString(), e);
								}
							}
							catch (Exception ex)
							{
								// Every failure in the consume path is only recorded here, and
								// notifyError keeps -1003.
								CrashReporter.recordException(ex);
							}
						}
					}
				}
				if (notifyError == 0)
				{
					// fixes basket and notifies listeners.
					RefreshRequest action2 = new RefreshRequest(true);
					refreshBasket(action2);
				}
				else
				{
					IapManager.broadcastFailure(owner, notifyError);
				}
				break;
			}
			case REQ_PURCHASE_INTENT:
			{
				PurchaseIntentRequest action = (PurchaseIntentRequest) msg.obj;
				PendingIntent pendingIntent = null;
				int notifyError = -1002;

				if (ensureSetup())
				{
					try
					{
						pendingIntent = helper.getBuyIntent(action.sku, action.itemType, action.developerPayload);
						notifyError = 0;
					}
					catch (PurchaseException ex)
					{
						CrashReporter.recordException(ex);
						// Maps the billing exception code to the error code that is broadcast.
						notifyError = IapManager.toErrorCode(ex.code);
					}
				}
				if (notifyError == 0)
				{
					// notifies activity of intent to show ui.
					IapManager manager = this.owner;
					long ticket = action.ticket;
					// IabEventReceiver reads these same extra keys to call onPurchaseIntent.
					Intent intent = new Intent("com.brisatra.iap.EVENT_PURCHASE_INTENT");
					intent.putExtra("pendingIntent", pendingIntent);
					intent.putExtra("ticket", ticket);
					LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
				}
				else
				{
					IapManager.broadcastFailure(owner, notifyError);
				}
				break;
			}
			case ACT_DISPOSE_IDLE:
			{
				if (this.helper != null)
				{
					disposeHelper();
				}
				break;
			}
			default:
			{
				// Any unknown message code fails loudly instead of being dropped.
				throw new RuntimeException("Unknown: " + msg.what);
			}
		}
		super.handleMessage(msg);
	}

	/**
	 * Builds a fresh, empty BasketEditor and fills it with the token of each owned sku, so commit
	 * replaces the whole stored basket rather than merging into it. On failure the basket is
	 * cleared only when the request asks for it; otherwise the old cache is kept.
	 */
	private void refreshBasket(RefreshRequest action)
	{
		BasketEditor basketEditor = owner.getEventReceiver().edit2();
		int notifyError;

		if (!ensureSetup())
		{
			notifyError = -1002;
		}
		else
		{
			notifyError = 0;

			Inventory inventory;
			try
			{
				inventory = helper.queryInventory(false, skus);
			}
			catch (Exception ex)
			{
				CrashReporter.recordException(ex);
				inventory = null;
			}
			if (inventory == null)
			{
				notifyError = -1003;
			}
			else
			{
				for (String sku : skus)
				{
					Purchase purchase = inventory.getPurchase(sku);
					if (purchase != null)
					{
						String verifyHash = purchase.token;
						basketEditor.put(sku, verifyHash);
					}
				}
			}
		}
		if (notifyError == 0)
		{
			// commit(true) stamps the write time, which BasketCache uses for its freshness checks.
			basketEditor.commit(true);
			IapManager.broadcastBasketSynced(owner);
		}
		else
		{
			if (action.clearOnFailure)
			{
				basketEditor.commit(false);
			}
			IapManager.broadcastFailure(owner, notifyError);
		}
	}

	private void disposeHelper()
	{
		if (this.helper != null)
		{
			try
			{
				helper.dispose();
			}
			catch (Exception ex)
			{
				CrashReporter.recordException(ex);
			}
			helper = null;
		}
		// Reset even when there was no helper, so ensureSetup always sets up anew after a dispose.
		setupResult = null;
	}

	/**
	 * Sets up a new helper unless the current one is ready, waiting for the setup callback.
	 *
	 * @return true if a ready helper is available
	 */
	private boolean ensureSetup()
	{
		boolean activeSession = false;
		synchronized (lock)
		{
			// Reuses the client only if the last setup succeeded and it still reports setup done
			// and connected; otherwise it tears down and rebuilds.
			if (!(setupResult != null && setupResult.isSuccess() && helper != null && helper.setupDone && helper.connected))
			{
				disposeHelper();

				Context appCtx = context;
				AppContext.getPublicKey();
				BillingClient helper = new BillingClient(appCtx);
				helper.debugEnabled = false;
				helper.debugTag = "SlideFxIap.IabHelper";

				try
				{
					helper.startSetup(listener);
					// startSetup may have delivered the result already; wait releases lock so
					// SetupListener can enter, and it returns after TIMEOUT_SETUP even with no
					// callback.
					if (setupResult == null)
					{
						lock.wait(TIMEOUT_SETUP);
					}
				}
				catch (Exception ex)
				{
					CrashReporter.recordException(ex);
				}
				if (setupResult == null)
				{
					// A timeout or exception with no callback counts as a failed setup.
					setupResult = new SetupResult(-2052, "Unknown error");
				}
				if (setupResult.isSuccess())
				{
					// Only a successful setup installs the new client and starts the idle timer.
					this.helper = helper;
					scheduleIdleDisposal();
				}
				else
				{
					if (this.helper != null)
					{
						try
						{
							this.helper.dispose();
						}
						catch (Exception ex)
						{
							// don't log
						}
						this.helper = null;
					}
					// Cancels any pending idle-dispose message after a failed setup.
					removeMessages(999);
				}
			}
			activeSession = setupResult.isSuccess();
		}
		return activeSession;
	}

	final void scheduleIdleDisposal()
	{
		// Removing first keeps at most one dispose message queued, and each call pushes its
		// deadline 300000 ms further out.
		removeMessages(999);
		Message disposeMessage = obtainMessage(999);
		sendMessageDelayed(disposeMessage, TIMEOUT_IDLE_DISPOSE);
	}

	public final void postMessage(int what, Object obj)
	{
		// Each request re-arms the idle timer before it is queued.
		scheduleIdleDisposal();
		sendMessage(obtainMessage(what, obj));
	}
}
