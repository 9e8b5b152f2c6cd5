/*
 * Holds one slide as a packed JSON string carrying "__uniqId" and "__type", parsed lazily with the
 * id and type cached. getReader returns a cached reader and getEditor a fresh editor; saving an
 * editor calls setPacked, which resets the cached id to -1 and type to 0 until the next parse.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class Slide
{
    protected String packed;
    protected JSONObject json;
    protected int id;
    protected int type;
    protected boolean dirty;
    protected SlideReader reader;

    Slide(String packed)
    {
        setPacked(packed);
        reset();
    }

    private Slide(int id)
    {
        try
        {
            JSONObject slideJson = new JSONObject();
            slideJson.put("__uniqId", id);
            slideJson.put("__type", 1);
            setPacked(slideJson.toString());
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException("New pack failed");
        }
        reset();
    }

    public static Slide createWithUrl(int id, String url)
    {
        Slide slide = new Slide(id);
        // The editor must save, or the url would stay only in the editor's copy.
        slide.getEditor().putString("url", url).save();
        return slide;
    }

    public static Slide createWithScheme(int id, int arrangement)
    {
        Slide slide = new Slide(id);
        // The arrangement is stored as decimal text under "url", e.g. 3 becomes "3", and setFlag
        // stores 1 under "scheme", so getScheme returns 1 for such slides.
        slide.getEditor().putString("url", Integer.toString(arrangement)).setFlag("scheme").save();
        return slide;
    }

    public final String getPacked()
    {
        return this.packed;
    }

    public final int getId()
    {
        // Throws "Unpack failed" when the packed string lacks an integer __uniqId or __type.
        parseJson();
        return this.id;
    }

    public final SlideReader getReader()
    {
        parseJson();
        if (this.reader == null) {
            this.reader = new SlideReader(this);
        }
        return this.reader;
    }

    public final SlideEditor getEditor()
    {
        return new SlideEditor(this);
    }

    protected final void parseJson()
    {
        if (this.json != null) {
            return;
        }
        try
        {
            this.json = new JSONObject(this.packed);
            this.id = this.json.getInt("__uniqId");
            this.type = this.json.getInt("__type");
        }
        catch (JSONException ex)
        {
            throw new ProjectFailedException("Unpack failed");
        }
    }

    protected final void setPacked(String packed)
    {
        if (packed == null) {
            throw new ProjectFailedException("Packed is null");
        }
        this.packed = packed;
        this.json = null;
        // getId parses first, so it returns the stored id rather than this reset value.
        this.id = -1;
        this.type = 0;
    }

    private void reset()
    {
        this.dirty = false;
        this.reader = null;
    }

    public static int getScheme(SlideReader reading)
    {
        // Returns 0 when "scheme" is absent or JSON null.
        if (reading.has("scheme")) {
            return reading.getInt("scheme");
        }
        return 0;
    }

    public static boolean isValidId(int id)
    {
        return -1 != id;
    }
}
