package unnamed;

/**
 * One row of the features screen: a sku with its store listing and whether it is owned.
 */
public final class FeatureItem {
    public final String sku;
    public final SkuDetails product;
    /**
     * Ownership when this row was built; the field never changes afterwards.
     */
    public final boolean purchased;

    public FeatureItem(String sku, SkuDetails product, boolean purchased) {
        this.sku = sku;
        this.product = product;
        this.purchased = purchased;
    }
}
