/*
 * Reads typed values from a slide's JSON, parsing it lazily first, and turns any failed lookup
 * into ProjectFailedException.
 */
package unnamed;

import org.json.JSONException;

public final class SlideReader
{
    public final Slide slide;

    public final boolean has(String key)
    {
        // Parses json first so it reflects the content since the last setPacked.
        this.slide.parseJson();
        // isNull is true for an absent key and for a JSON null, so has is false for both.
        return !this.slide.json.isNull(key);
    }

    public final int getInt(String key)
    {
        this.slide.parseJson();
        try
        {
            // Missing or non-numeric values end in ProjectFailedException below.
            return this.slide.json.getInt(key);
        }
        catch (JSONException ex) {}
        throw new ProjectFailedException();
    }

    public final String getString(String key)
    {
        this.slide.parseJson();
        try
        {
            return this.slide.json.getString(key);
        }
        catch (JSONException ex) {}
        throw new ProjectFailedException();
    }

    protected SlideReader(Slide slide)
    {
        this.slide = slide;
    }
}
