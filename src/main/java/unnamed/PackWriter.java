/*
 * Edits a separate parsed copy of a pack's string. Put calls chain by returning the writer, and
 * nothing reaches the pack until commit.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackWriter {
    protected final JSONObject json;
    final Pack pack;

    protected PackWriter(Pack pack) {
        this.pack = pack;
        try {
            this.json = new JSONObject(pack.getPacked());
        } catch (JSONException e) {
            throw new ProjectFailedException();
        }
    }

    /**
     * Replaces the pack's string, which also clears its parsed cache, so existing accessors see
     * the new values.
     */
    public final void commit() {
        this.pack.setPacked(this.json.toString());
    }

    public final PackWriter putDouble(String str, double d) {
        try {
            this.json.put(str, d);
            return this;
        } catch (JSONException e) {
            throw new ProjectFailedException();
        }
    }

    /**
     * Null values are rejected before anything is written.
     */
    public final PackWriter putString(String str, String str2) {
        if (str2 == null) {
            throw new ProjectFailedException("Null value");
        }
        try {
            this.json.put(str, str2);
            return this;
        } catch (JSONException e) {
            throw new ProjectFailedException();
        }
    }
}
