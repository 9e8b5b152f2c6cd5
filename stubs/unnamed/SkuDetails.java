// Stand-in for the store side of in-app billing (the IabHelper v3 helper classes and the Play
// billing service; not served by a public registry). It answers unpaid: setup succeeds, nothing is
// owned and a purchase does not go through. Only a test may mark a sku owned (BillingClient.setOwned).
// SkuDetails stands for the helper's SkuDetails (a store listing).
package unnamed;

public final class SkuDetails {
    public String sku;
    public String title;
    public String description;
    public String price;

    SkuDetails(String sku, String title, String description, String price) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + sku + "," + title + "," + price;
    }
}
