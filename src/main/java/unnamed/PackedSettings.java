/*
 * Holds a settings JSON object as a packed string and parses it only when read. getReader returns
 * one cached reader that always reads the owner's current JSON, while getEditor hands out a fresh
 * editor each time. The editor's save calls setPacked, which drops the parsed object so the next
 * read parses again. getEditor also sets the dirty flag, which only clearDirty resets.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackedSettings
{
    protected String packed;
    protected JSONObject json;
    protected boolean dirty;
    protected PackedSettingsReader reader;

    public static PackedSettings create()
    {
        return new PackedSettings();
    }

    public static PackedSettings fromPacked(String packed)
    {
        return new PackedSettings(packed);
    }

    public final String getPacked()
    {
        return this.packed;
    }

    public final boolean isDirty()
    {
        return this.dirty;
    }

    protected final void clearDirty()
    {
        this.dirty = false;
    }

    public final PackedSettingsReader getReader()
    {
        // Parsing before building the reader makes a malformed packed string fail here with
        // ProjectFailedException.
        parseJson();
        if (this.reader == null) {
            this.reader = new PackedSettingsReader(this);
        }
        return this.reader;
    }

    public final PackedSettingsEditor getEditor()
    {
        this.dirty = true;
        return new PackedSettingsEditor(this);
    }

    protected PackedSettings()
    {
        setPacked(new JSONObject().toString());
        reset();
    }

    private PackedSettings(String packed)
    {
        setPacked(packed);
        reset();
    }

    private void reset()
    {
        this.reader = null;
        this.dirty = false;
    }

    protected final void setPacked(String packed)
    {
        if (packed == null) {
            throw new ProjectFailedException("Packed is null");
        }
        this.packed = packed;
        // Dropping the parsed object forces parseJson to read the new string on next use.
        this.json = null;
    }

    protected final void parseJson()
    {
        if (this.json != null) {
            return;
        }
        try {
            this.json = new JSONObject(this.packed);
        } catch (JSONException ex) {
            throw new ProjectFailedException("Unpack failed");
        }
    }
}
