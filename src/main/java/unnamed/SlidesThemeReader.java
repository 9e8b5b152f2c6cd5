/*
 * Reads values from a theme's JSON after parsing it lazily, so reads follow the latest save.
 */
package unnamed;

import org.json.JSONException;

public final class SlidesThemeReader
{
    public final SlidesTheme theme;

    public final boolean has(String key)
    {
        // Parses json first so it reflects the content since the last setPacked.
        this.theme.parseJson();
        // False both for an absent key and for a JSON null.
        return !this.theme.json.isNull(key);
    }

    public final boolean getBoolean(String key)
    {
        this.theme.parseJson();
        // False when the key is absent.
        return this.theme.json.optBoolean(key, false);
    }

    public final String getString(String key)
    {
        this.theme.parseJson();
        try
        {
            // A missing key ends in ProjectFailedException below.
            return this.theme.json.getString(key);
        }
        catch (JSONException ex) {}
        throw new ProjectFailedException();
    }

    protected SlidesThemeReader(SlidesTheme theme)
    {
        this.theme = theme;
    }
}
