/*
 * Edits a copy of a theme's JSON taken when the editor is created; chained calls change only the
 * copy until save passes it to setPacked.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SlidesThemeEditor
{
    final SlidesTheme theme;
    protected final JSONObject json;

    public final SlidesThemeEditor setIds(String packId, String sliderId)
    {
        // Same checks as SlidesTheme.create, so replacing the ids keeps both present and
        // non-empty.
        if ((packId == null) || (packId.length() <= 0) || (sliderId == null) || (sliderId.length() <= 0)) {
            throw new ProjectFailedException("Empty Ids");
        }
        putString("__packId", packId);
        putString("__sliderId", sliderId);
        return this;
    }

    public final void save()
    {
        this.theme.setPacked(this.json.toString());
    }

    public final SlidesThemeEditor setFlag(String key)
    {
        try
        {
            // Stores boolean true, which SlidesThemeReader.getBoolean reads back; absent flags
            // read as false.
            this.json.put(key, true);
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException();
        }
        return this;
    }

    public final SlidesThemeEditor putString(String key, String value)
    {
        // JSONObject.put with a null value would remove the key, so null throws here instead.
        if (value == null) {
            throw new ProjectFailedException("Null value");
        }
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

    protected SlidesThemeEditor(SlidesTheme theme)
    {
        this.theme = theme;
        try
        {
            this.json = new JSONObject(theme.packed);
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException();
        }
    }
}
