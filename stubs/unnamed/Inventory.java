// Stand-in for the store side of in-app billing (the IabHelper v3 helper classes and the Play
// billing service; not served by a public registry). It answers unpaid: setup succeeds, nothing is
// owned and a purchase does not go through. Only a test may mark a sku owned (BillingClient.setOwned).
// Inventory stands for the helper's Inventory (listings and owned purchases of one query).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Inventory {
    public final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    final Map<String, Purchase> purchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }
}
