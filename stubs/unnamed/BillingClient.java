// Stand-in for the store side of in-app billing (the IabHelper v3 helper classes and the Play
// billing service; not served by a public registry). It answers unpaid: setup succeeds, nothing is
// owned and a purchase does not go through. Only a test may mark a sku owned (BillingClient.setOwned).
// BillingClient stands for IabHelper together with the billing service it binds to.
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    /** Skus a test marked owned, with their purchase tokens. Empty unless a test fills it. */
    private static final Map<String, String> owned = new HashMap<>();

    public boolean setupDone;
    public boolean connected;
    public boolean debugEnabled;
    public String debugTag = "IabHelper";
    public final String packageName;
    public final Service billingService = new Service();
    private boolean disposed;

    /** The billing service's consume call. */
    public static final class Service {
        /** 0 when the owned item was consumed, 8 (item not owned) otherwise. */
        public int consumePurchase(int apiVersion, String packageName, String token) throws RemoteException {
            synchronized (owned) {
                return owned.values().remove(token) ? 0 : 8;
            }
        }
    }

    /**
     * For tests only: marks the sku as owned by the user in this store, or no longer owned.
     */
    public static void setOwned(String sku, boolean isOwned) {
        synchronized (owned) {
            if (isOwned) {
                owned.put(sku, "token:" + sku);
            } else {
                owned.remove(sku);
            }
        }
    }

    public BillingClient(Context context) {
        this.packageName = context.getApplicationContext().getPackageName();
    }

    public void startSetup(SetupFinishedListener listener) {
        checkNotDisposed();
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        setupDone = true;
        connected = true;
        listener.onSetupFinished(new SetupResult(0, "Setup successful."));
    }

    /**
     * Owned items of the given skus; with querySkuDetails, a listing for each of them too.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> skus) throws PurchaseException {
        checkNotDisposed();
        checkSetupDone();
        checkConnected();
        Inventory inventory = new Inventory();
        // IabHelper lists every owned item and accepts null skus. This stub lists only owned items
        // among the given skus and throws on null.
        for (String sku : skus) {
            String token;
            synchronized (owned) {
                token = owned.get(sku);
            }
            if (token != null) {
                try {
                    String json = new JSONObject().put("productId", sku).put("purchaseToken", token).toString();
                    inventory.purchaseMap.put(sku, new Purchase("inapp", json, ""));
                } catch (JSONException e) {
                    throw new PurchaseException("Error parsing JSON response while refreshing inventory.", e);
                }
            }
            if (querySkuDetails) {
                inventory.skuDetailsMap.put(sku, new SkuDetails(sku, sku, "", "-"));
            }
        }
        return inventory;
    }

    /**
     * The store here takes no payment: a purchase never starts.
     */
    public PendingIntent getBuyIntent(String sku, String itemType, String payload) throws PurchaseException {
        checkNotDisposed();
        checkSetupDone();
        throw new PurchaseException(3, "Billing is not available for " + sku);
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone() {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up.");
        }
    }

    public void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("IAB helper is not connected.");
        }
    }

    public void dispose() {
        setupDone = false;
        connected = false;
        disposed = true;
    }
}
