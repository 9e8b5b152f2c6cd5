/*
 * Edits a working copy of a settings JSON object built from the owner's packed string; put and
 * remove change only that copy, and save writes it back through setPacked. Each editor copies when
 * constructed, so with two editors open the later save replaces the earlier one's changes.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackedSettingsEditor
{
    final PackedSettings owner;
    protected final JSONObject json;

    public final void save()
    {
        this.owner.setPacked(this.json.toString());
    }

    public final PackedSettingsEditor remove(String key)
    {
        this.json.remove(key);
        return this;
    }

    public final PackedSettingsEditor putBoolean(String key, boolean value)
    {
        try
        {
            this.json.put(key, value);
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException();
        }
        return this;
    }

    public final PackedSettingsEditor putInt(String key, int value)
    {
        try
        {
            this.json.put(key, value);
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException();
        }
        return this;
    }

    public final PackedSettingsEditor putDouble(String key, double value)
    {
        try
        {
            // JSONObject.put rejects NaN and infinite doubles with JSONException, which surfaces
            // as ProjectFailedException.
            this.json.put(key, value);
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException();
        }
        return this;
    }

    protected PackedSettingsEditor(PackedSettings owner)
    {
        this.owner = owner;
        try
        {
            // Copies from the packed string, so changes held only in another unsaved editor are
            // not seen.
            this.json = new JSONObject(owner.packed);
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException();
        }
    }
}
