/*
 * Holds a slides theme as a packed JSON string that must carry "__packId" and "__sliderId",
 * parsing it lazily and caching both ids. create checks the ids before building the string, while
 * fromPacked accepts any string and fails only on first parse. getEditor sets the dirty flag and
 * returns a fresh editor whose save goes through setPacked, which clears the parsed object and
 * both cached ids; the cached reader reads the current object on each call.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SlidesTheme
{
    protected String packed;
    protected JSONObject json;
    protected String packId;
    protected String sliderId;
    protected boolean dirty;
    protected SlidesThemeReader reader;

    public static SlidesTheme fromPacked(String packed)
    {
        return new SlidesTheme(packed);
    }

    public static SlidesTheme create(String packId, String sliderId)
    {
        return new SlidesTheme(packId, sliderId);
    }

    public final String getPacked()
    {
        return this.packed;
    }

    public final String getPackId()
    {
        parseJson();
        return this.packId;
    }

    public final String getSliderId()
    {
        parseJson();
        return this.sliderId;
    }

    public final boolean isDirty()
    {
        return this.dirty;
    }

    public final void clearDirty()
    {
        this.dirty = false;
    }

    public final SlidesThemeReader getReader()
    {
        // Parsing first makes a theme without both ids fail here with "Unpack failed".
        parseJson();
        if (this.reader == null) {
            this.reader = new SlidesThemeReader(this);
        }
        return this.reader;
    }

    public final SlidesThemeEditor getEditor()
    {
        // Set on request, even if the editor never saves, so ProjectDao.flush writes the theme
        // anyway.
        this.dirty = true;
        return new SlidesThemeEditor(this);
    }

    private SlidesTheme(String packed)
    {
        setPacked(packed);
        reset();
    }

    private SlidesTheme(String packId, String sliderId)
    {
        // Null or empty ids throw before any JSON is built.
        if ((packId == null) || (packId.length() <= 0) || (sliderId == null) || (sliderId.length() <= 0)) {
            throw new ProjectFailedException("Empty Ids");
        }
        try
        {
            JSONObject slidesThemeJson = new JSONObject();
            slidesThemeJson.put("__packId", packId);
            slidesThemeJson.put("__sliderId", sliderId);
            setPacked(slidesThemeJson.toString());
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException("New pack failed");
        }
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
        this.json = null;
        this.packId = null;
        this.sliderId = null;
    }

    protected final void parseJson()
    {
        if (this.json != null) {
            return;
        }
        try
        {
            this.json = new JSONObject(this.packed);
            this.packId = this.json.getString("__packId");
            this.sliderId = this.json.getString("__sliderId");
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException("Unpack failed");
        }
    }

    public static void setDecor(SlidesThemeEditor themeEditor, String decorPackId, String decorId)
    {
        // Both values are checked before either is written, so a null decorId does not leave a
        // lone decorPackId in the editor; empty strings are accepted.
        if ((decorPackId == null) || (decorId == null)) {
            throw new ProjectFailedException();
        }
        themeEditor.putString("decorPackId", decorPackId);
        themeEditor.putString("decorId", decorId);
    }
}
