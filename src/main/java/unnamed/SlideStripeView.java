/*
 * Hands out editors for slides in place, reached via viewSlides, which marks the stripe dirty;
 * changes land only when a SlideEditor saves.
 */
package unnamed;

public final class SlideStripeView
{
    final SlideStripe stripe;

    public final int size()
    {
        return this.stripe.slides.size();
    }

    public final SlideEditor getEditor(int index)
    {
        return this.stripe.slides.get(index).getEditor();
    }

    protected SlideStripeView(SlideStripe base)
    {
        this.stripe = base;
    }
}
