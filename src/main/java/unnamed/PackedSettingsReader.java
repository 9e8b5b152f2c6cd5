/*
 * Gives typed lookups into a settings object, each parsing the owner lazily first so reads follow
 * the latest save; missing keys fall back to a default except in getInt.
 */
package unnamed;

import org.json.JSONException;

public final class PackedSettingsReader
{
    final PackedSettings owner;

    /**
     * Parses json first, so it reflects the last setPacked.
     */
    public final boolean has(String key)
    {
        this.owner.parseJson();
        // JSONObject.isNull is true for an absent key and for an explicit JSON null, so both count
        // as not present.
        return !this.owner.json.isNull(key);
    }

    public final boolean getBoolean(String key, boolean valueDefault)
    {
        this.owner.parseJson();
        return this.owner.json.optBoolean(key, valueDefault);
    }

    public final int getIntOrDefault(String key)
    {
        this.owner.parseJson();
        // -1 when the key is absent or its value is not a number.
        return this.owner.json.optInt(key, -1);
    }

    public final int getInt(String key)
    {
        this.owner.parseJson();
        try
        {
            return this.owner.json.getInt(key);
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException();
        }
    }

    public final double getDouble(String key)
    {
        this.owner.parseJson();
        // Returns 3.0 when the key is absent or not numeric.
        return this.owner.json.optDouble(key, 3.0D);
    }

    protected PackedSettingsReader(PackedSettings owner)
    {
        this.owner = owner;
    }
}
