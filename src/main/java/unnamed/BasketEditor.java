package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Modifies the basket. Must call commit for the data to be stored.
 * <p/>
 * Note: if in doubt about being locked, use saveBasket from BasketCache instead.
 * <p/>
 * WRITE-ONLY
 */
public final class BasketEditor {
    /**
     * Starts empty, so commit replaces the whole basket instead of merging into it.
     */
    private final JSONObject data;
    final BasketCache owner;

    BasketEditor(BasketCache owner) {
        this.owner = owner;
        data = new JSONObject();
    }

    /**
     * Sets the customer basket hash for a particular product.
     */
    public final void put(String sku, String purchaseToken) {
        try {
            data.put(sku, purchaseToken);
        } catch (JSONException e) {
            CrashReporter.recordException(e);
        }
    }

    /**
     * Commits data, optionally updating timestamp, or clearing state.
     *
     * @param valid specifies whether data is clobbered (false) or not (true)
     */
    public final void commit(boolean valid) {
        String toWrite;
        if (valid) {
            try {
                // "lut" is the sync time that BasketCache.load reads back as lastSync.
                data.put("lut", System.currentTimeMillis());
            } catch (JSONException e) {
                CrashReporter.recordException(e);
            }
            toWrite = data.toString();
        } else {
            // A null write drops the stored basket contents.
            toWrite = null;
        }
        owner.saveBasket(toWrite);
    }
}
