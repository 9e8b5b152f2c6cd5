/*
 * Changes the stripe's shared slide list in place; dirty marking happens in
 * SlideStripe.editSlides, not here. Index arguments follow ArrayList rules and throw
 * IndexOutOfBoundsException when out of range.
 */
package unnamed;

public final class SlideStripeEditor
{
    final SlideStripe stripe;

    public final void append(Slide slide)
    {
        this.stripe.slides.add(slide);
    }

    public final void insert(Slide slide, int index)
    {
        this.stripe.slides.add(index, slide);
    }

    public final void swap(int index1, int index2)
    {
        Slide slide = this.stripe.slides.get(index1);
        this.stripe.slides.set(index1, this.stripe.slides.get(index2));
        this.stripe.slides.set(index2, slide);
    }

    public final Slide removeAt(int index)
    {
        return this.stripe.slides.remove(index);
    }

    public final Slide setAt(int index, Slide slide)
    {
        return this.stripe.slides.set(index, slide);
    }

    public final Slide removeFirst()
    {
        if (this.stripe.slides.isEmpty()) {
            return null;
        }
        return this.stripe.slides.remove(0);
    }

    /**
     * A non-negative id simply gives id + 1; a negative one is raised to the largest existing id
     * first. Example: ids 3 and 7 with nextId(-1) give 8, nextId(5) gives 6, and an empty stripe
     * with -1 gives 0.
     */
    public final int nextId(int id)
    {
        int out = id;
        if (out < 0) {
            for (Slide slide : this.stripe.slides) {
                if (out < slide.getId()) {
                    out = slide.getId();
                }
            }
        }
        return out + 1;
    }

    protected SlideStripeEditor(SlideStripe base)
    {
        this.stripe = base;
    }
}
