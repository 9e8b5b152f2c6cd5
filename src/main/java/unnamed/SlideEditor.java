/*
 * Edits a copy of a slide's JSON taken when the editor is created; chained puts change only that
 * copy until save writes it back through setPacked.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SlideEditor
{
    final Slide s;
    protected final JSONObject json;

    public final void save()
    {
        this.s.setPacked(this.json.toString());
    }

    public final SlideEditor setFlag(String key)
    {
        try
        {
            // Stores the integer 1, which SlideReader.getInt and Slide.getScheme read back.
            this.json.put(key, 1);
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException();
        }
        return this;
    }

    public final SlideEditor putString(String key, String value)
    {
        // JSONObject.put with a null value removes the key instead of storing it.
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

    protected SlideEditor(Slide s)
    {
        this.s = s;
        try
        {
            this.json = new JSONObject(s.packed);
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException();
        }
    }
}
