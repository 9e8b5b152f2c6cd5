package unnamed;

/**
 * Asked by the basket cache for a sync with the billing service; force clears the cached basket
 * when the sync fails.
 */
public interface BasketListener {
    /**
     * Called by the basket cache; with force set, a failed sync also clears the cached basket.
     */
    void onSyncNeeded(boolean force);
}
