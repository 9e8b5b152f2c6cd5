package unnamed;

/**
 * Told when the basket has been synced, so purchase-dependent settings can be shown again.
 */
public interface EventCallback {
    /**
     * Runs after a basket sync so that purchase-dependent settings can be shown again.
     */
    void onSettingsChanged();
}
