/*
 * Gives index-based read access to a stripe's slides and finds slides by id; index and id lookups
 * return -1 when nothing matches.
 */
package unnamed;

public final class SlideStripeReader
{
    final SlideStripe stripe;

    public final int size()
    {
        return this.stripe.slides.size();
    }

    public final int firstIndex()
    {
        if (this.stripe.slides.size() > 0) {
            return 0;
        }
        return -1;
    }

    public final int lastIndex()
    {
        // -1 for an empty stripe, same as firstIndex.
        return this.stripe.slides.size() - 1;
    }

    public final SlideReader getSlide(int index)
    {
        // Parses the slide if needed, so a malformed slide throws here.
        return this.stripe.slides.get(index).getReader();
    }

    public final int getIdAt(int index)
    {
        return isValidIndex(index) ? getSlide(index).slide.getId() : -1;
    }

    public final int indexOfId(int id)
    {
        if (Slide.isValidId(id)) {
            for (int index = 0; index < size(); index++) {
                // A linear scan; with duplicate ids the first match wins.
                if (id == getSlide(index).slide.getId()) {
                    return index;
                }
            }
        }
        return -1;
    }

    public final boolean isValidIndex(int index)
    {
        return (index >= 0) && (index < size());
    }

    protected SlideStripeReader(SlideStripe base)
    {
        this.stripe = base;
    }
}
