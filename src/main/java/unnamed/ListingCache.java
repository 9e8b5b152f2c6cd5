package unnamed;

/**
 * Keeps the listing in memory.
 * <p/>
 * Thread-safe. Locks are acquired in itself.
 * <p/>
 * CACHE
 */
public final class ListingCache {
    //&&& Lock for multithread.
    private final Object lock;

    private ListingCacheListener expiryListener;

    //&&& Volatile for update, and write needed only in lock.
    private volatile SkuDetails[] listings;

    //&&& Volatile for update, and write needed only in lock.
    private volatile long fetchedAt;

    /**
     * Retrieves setup listing for requested SKUs.
     *
     * @param skus items that you want listing details for
     * @return null means definitely couldn't use cached data
     */
    public final SkuDetails[] getListings(String[] skus) {
        // The output keeps the caller's sku order; skus with no listing get null entries.
        synchronized (this.lock) {
            SkuDetails[] output = null;
            long age = System.currentTimeMillis() - fetchedAt;
            // cache expires after 12 hours
            if (listings != null && age < (1000L * 3600L * 12L)) {
                output = new SkuDetails[skus.length];
                for (int skuIdx = 0; skuIdx < skus.length; ++skuIdx) {
                    SkuDetails details = null;
                    for (SkuDetails targ : listings) {
                        if (targ.sku != null && targ.sku.equals(skus[skuIdx])) {
                            details = targ;
                            break;
                        }
                    }
                    output[skuIdx] = details;
                }
            } else {
                // clear the stale listings
                clear();
                if (expiryListener != null) {
                    expiryListener.onExpired();
                }
            }
            return output;
        }
    }

    /**
     * Handles requests for setting the current listings.
     */
    protected final void setListings(SkuDetails[] listing) {
        synchronized (this.lock) {
            if (listing == null) {
                clear();
            } else {
                this.listings = listing;
                // The 12-hour age counts from when the listings were set.
                fetchedAt = System.currentTimeMillis();
            }
        }
    }

    protected ListingCache(ListingCacheListener listener) {
        this.lock = new Object();
        this.expiryListener = listener;
        clear();
    }

    private final void clear() {
        listings = null;
        fetchedAt = 0;
    }

    @Override
    public final String toString() {
        synchronized (lock) {
            SkuDetails[] listing = this.listings;
            if (listing == null) {
                return "[EMPTY]";
            }
            String output = "";
            for (SkuDetails item : listing) {
                String row = item + " ;; ";
                output += row;
            }
            return output;
        }
    }
}
