/*
 * Holds one item as a JSON object string with reserved __uniqId and __type fields, parsing it
 * lazily into a cached JSONObject on first read. Readers go through a cached PackAccessor. Edits
 * go through a PackWriter that parses its own copy; on commit it replaces the packed string, which
 * clears the cache so the next read reparses.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class Pack {
    protected PackAccessor accessor;
    protected boolean loaded;
    protected String packed;
    protected JSONObject json;
    protected int type;
    protected int uniqId;

    /**
     * Stores the string unparsed, so a malformed string only fails when it is first read.
     */
    Pack(String str) {
        setPacked(str);
        reset();
    }

    public Pack(int i) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("__uniqId", i);
            jSONObject.put("__type", 1);
            setPacked(jSONObject.toString());
            reset();
        } catch (JSONException e) {
            throw new ProjectFailedException("New pack failed");
        }
    }

    private void reset() {
        this.loaded = false;
        this.accessor = null;
    }

    public final String getPacked() {
        return this.packed;
    }

    /**
     * Any replacement discards the parsed object and resets id and type to -1 and 0 until the next
     * unpack.
     */
    protected final void setPacked(String str) {
        if (str == null) {
            throw new ProjectFailedException("Packed is null");
        }
        this.packed = str;
        this.json = null;
        this.uniqId = -1;
        this.type = 0;
    }

    public final int getUniqId() {
        unpack();
        return this.uniqId;
    }

    public final PackAccessor getAccessor() {
        unpack();
        if (this.accessor == null) {
            this.accessor = new PackAccessor(this);
        }
        return this.accessor;
    }

    public final PackWriter getWriter() {
        return new PackWriter(this);
    }

    /**
     * Parses only when no cached object exists; both __uniqId and __type must be readable as
     * integers, or it throws.
     */
    protected final void unpack() {
        if (this.json == null) {
            try {
                this.json = new JSONObject(this.packed);
                this.uniqId = this.json.getInt("__uniqId");
                this.type = this.json.getInt("__type");
            } catch (JSONException e) {
                throw new ProjectFailedException("Unpack failed");
            }
        }
    }

    /**
     * A null hash never matches; a pack without a hash field is compared against a placeholder
     * string.
     */
    public static boolean hashMatches(PackAccessor packAccessor, String str) {
        return str != null && str.equals(packAccessor.getStringOr("hash", "%%NOHASH%%"));
    }

    /**
     * Missing values read as -1, so a range is built only when both are non-negative and end is
     * not before start: for example, start 2.0 and end 5.5 give (0, 2.0, 3.5). Otherwise a default
     * Vector3 is returned.
     */
    public static Vector3 getPlayRange(PackAccessor packAccessor) {
        double d = packAccessor.getDouble("playStart");
        double d2 = packAccessor.getDouble("playEnd");
        if (d >= 0.0d && d2 >= 0.0d && d2 >= d) {
            return new Vector3(0.0d, d, d2 - d);
        }
        return new Vector3();
    }
}
