package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import java.util.List;

public final class IapManager implements BasketListener, ListingCacheListener {
    /**
     * Application context
     */
    Context context;

    private final List<String> productIds;

    /**
     * Basket cache.
     * <p> Lazily instantiated as a singleton.
     */
    volatile BasketCache eventReceiver;

    /**
     * Accessor (singleton)
     */
    public final BasketCache basketCache() {
        return getEventReceiver();
    }

    final BasketCache getEventReceiver() {
        // Lazy creation is unsynchronized; concurrent first calls may each construct an instance,
        // and the last write wins.
        if (this.eventReceiver == null) {
            this.eventReceiver = new BasketCache(this.context, this);
        }
        return this.eventReceiver;
    }

    /**
     * Listing cache.
     * <p> Lazily instantiated as a singleton.
     */
    volatile ListingCache purchaseReceiver;

    /**
     * Accessor (singleton)
     */
    public final ListingCache listingCache() {
        return getPurchaseReceiver();
    }

    /**
     * Gets the listing cache,
     * or instantiates a new one if not found.
     *
     * @return the listing cache (non-null)
     */
    final ListingCache getPurchaseReceiver() {
        if (this.purchaseReceiver == null) {
            this.purchaseReceiver = new ListingCache(this);
        }
        return this.purchaseReceiver;
    }

    @Override
    public final void onSyncNeeded(boolean force) {
        BillingHandler billingHandler = getHandler();
        // Send a message to the message loop to sync the inventory
        billingHandler.postMessage(111, new RefreshRequest(force));
    }


    /**
     * BroadcastReceiver helper filter.
     */
    IntentFilter eventFilter;

    /**
     * Registers a broadcast receiver for this listener as an InAppBilling event listener.
     *
     * @param receiver the event listener (non-null)
     */
    public final void register(IabEventReceiver receiver) {
        // The registered flag makes repeat registration a no-op.
        if (!receiver.registered) {
            receiver.registered = true;
            // collect IntentFilter actions
            final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this.context);
            // The filter is built once and shared by all receivers registered through this
            // manager.
            if (this.eventFilter == null) {
                this.eventFilter = new IntentFilter();
                this.eventFilter.addAction("com.brisatra.iap.EVENT_BASKET_SYNCED");
                this.eventFilter.addAction("com.brisatra.iap.EVENT_LISTING_SYNCED");
                this.eventFilter.addAction("com.brisatra.iap.EVENT_PURCHASE_INTENT");
                this.eventFilter.addAction("com.brisatra.iap.EVENT_PURCHASE_SUCCEED");
                this.eventFilter.addAction("com.brisatra.iap.EVENT_FAILED");
            }
            broadcasts.registerReceiver(receiver, this.eventFilter);
        }
    }

    public final void unregister(IabEventReceiver receiver) {
        if (receiver.registered) {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }

    /**
     * Function is called when expired.
     */
    @Override
    public void onExpired() {
        BillingHandler billingHandler = getHandler();

        // Disposal is scheduled before the refresh message is queued.
        billingHandler.scheduleIdleDisposal();

        // send a refresh message
        Message msg = billingHandler.obtainMessage(222);
        billingHandler.sendMessage(msg);
    }

    /**
     * BillingHandler
     */
    volatile BillingHandler handler;

    protected static int toErrorCode(SetupResult setupResult) {
        if (setupResult != null) {
            int responseCode = setupResult.responseCode;
            // Response codes -2045 and 1 map to -2001, 7 to -2002, any other to -2003; a null
            // result gives -1001.
            return (responseCode == -2045 || responseCode == 1) ? -2001 :
                    ((responseCode == 7) ? -2002 : -2003);
        }
        return -1001;
    }


    /**
     * Returns the thread-message looper object
     * which holds and processes the billing service instance.
     *
     * @return the internal message loop handler of this billing service. (non-null)
     */
    public final BillingHandler getHandler() {
        // Lazily starts a dedicated looper thread; the unsynchronized check can start more than
        // one thread under concurrent first calls.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("SlideFxIap");
            thread.start();
            this.handler = new BillingHandler(this.context, thread.getLooper(), this.productIds,
                    this);
        }
        return this.handler;
    }

    /**
     * Purchase flow.
     */
    volatile PurchaseFlow failureReceiver;

    /**
     * Returns the purchase flow,
     * or instantiates a new one if not found.
     *
     * @return the purchase flow (non-null)
     */
    public final PurchaseFlow getFailureReceiver() {
          if (this.failureReceiver == null) {
            this.failureReceiver = new PurchaseFlow(this);
        }
        return this.failureReceiver;
    }

    /**
     * Default constructor.
     *
     * @param productIds    the list of product identifiers passed to the billing handler.
     */
    protected IapManager(Context context, List<String> productIds) {
        this.context = context;
        this.productIds = productIds;
    }

    /**
     * Broadcasts that the basket has been synced.
     */
    static void broadcastBasketSynced(IapManager manager) {
        LocalBroadcastManager.getInstance(manager.context).sendBroadcast(new Intent("com.brisatra.iap.EVENT_BASKET_SYNCED"));
    }

    /**
     * Broadcasts a failure with the given error code.
     */
    static void broadcastFailure(IapManager manager, int error) {
        Intent intent = new Intent("com.brisatra.iap.EVENT_FAILED");
        // The error code travels in the "error" extra.
        intent.putExtra("error", error);
        LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
    }
}
