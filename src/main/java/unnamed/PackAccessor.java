/*
 * Reads typed values from a pack's parsed JSON, parsing it first if needed.
 */
package unnamed;

import org.json.JSONException;

public final class PackAccessor {
    public final Pack pack;

    protected PackAccessor(Pack pack) {
        this.pack = pack;
    }

    /**
     * A missing or non-numeric key yields -1.0, which getPlayRange treats as absent.
     */
    public final double getDouble(String str) {
        this.pack.unpack();
        return this.pack.json.optDouble(str, -1.0d);
    }

    /**
     * Throws ProjectFailedException when the key is missing.
     */
    public final String getRequiredString(String str) {
        this.pack.unpack();
        try {
            return this.pack.json.getString(str);
        } catch (JSONException e) {
            throw new ProjectFailedException();
        }
    }

    public final String getStringOr(String str, String str2) {
        this.pack.unpack();
        return this.pack.json.optString(str, str2);
    }
}
