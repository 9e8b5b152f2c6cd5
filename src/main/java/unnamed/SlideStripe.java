/*
 * Keeps an ordered list of slides parsed from a JSON array of packed slide strings, and packs it
 * back in the same order. The reader, view and editor are created once and all work on the same
 * list; viewSlides and editSlides set the dirty flag that ProjectDao.flush checks and clears.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public final class SlideStripe
{
    protected ArrayList<Slide> slides;
    protected final SlideStripeReader reader;
    protected final SlideStripeView view;
    protected final SlideStripeEditor editor;
    protected boolean dirty;

    public SlideStripe()
    {
        this(null);
    }

    public SlideStripe(String packedSlideStripe)
    {
        this.slides = new ArrayList<>();
        if (packedSlideStripe != null)
        {
            try
            {
                JSONArray slidePacks = new JSONArray(packedSlideStripe);
                for (int slideIndex = 0; slideIndex < slidePacks.length(); slideIndex++) {
                    // Each slide only stores its string here, so bad slide JSON surfaces later, on
                    // its first parse.
                    this.slides.add(new Slide(slidePacks.getString(slideIndex)));
                }
            }
            catch (JSONException ex)
            {
                throw new ProjectFailedException();
            }
        }
        this.reader = new SlideStripeReader(this);
        this.view = new SlideStripeView(this);
        this.editor = new SlideStripeEditor(this);
        this.dirty = false;
    }

    public final boolean isDirty()
    {
        return this.dirty;
    }

    public final void clearDirty()
    {
        this.dirty = false;
    }

    public final String packSlides()
    {
        // An empty stripe throws, so ProjectDao.flush never stores an empty array.
        if (this.slides.size() == 0) {
            throw new ProjectFailedException("Empty Stripe");
        }
        JSONArray slidePacks = new JSONArray();
        Iterator<Slide> slideIterator = this.slides.iterator();
        while (slideIterator.hasNext()) {
            // Uses each slide's current packed string, so edits not yet saved from a SlideEditor
            // are left out.
            slidePacks.put(slideIterator.next().getPacked());
        }
        return slidePacks.toString();
    }

    public final SlideStripeReader getReader()
    {
        return this.reader;
    }

    public final SlideStripeView viewSlides()
    {
        // Marked dirty because editors from the view change slides in place.
        this.dirty = true;
        return this.view;
    }

    public final SlideStripeEditor editSlides()
    {
        this.dirty = true;
        return this.editor;
    }

    public static boolean isValidId(int id)
    {
        return -1 != id;
    }
}
