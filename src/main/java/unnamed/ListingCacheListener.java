/*
 * Callback that ListingCache invokes when its cached listings have expired.
 */
package unnamed;

public interface ListingCacheListener {
    void onExpired();
}
