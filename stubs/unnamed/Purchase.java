// Stand-in for the store side of in-app billing (the IabHelper v3 helper classes and the Play
// billing service; not served by a public registry). It answers unpaid: setup succeeds, nothing is
// owned and a purchase does not go through. Only a test may mark a sku owned (BillingClient.setOwned).
// Purchase stands for the helper's Purchase (an owned item, parsed from the store's JSON).
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String itemType;
    public final String sku;
    public final String token;
    final String originalJson;
    final String signature;

    public Purchase(String itemType, String purchaseJson, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = purchaseJson;
        JSONObject o = new JSONObject(purchaseJson);
        // Throws if productId is missing; the helper's Purchase gives an empty sku.
        this.sku = o.getString("productId");
        this.token = o.optString("token", o.optString("purchaseToken"));
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
