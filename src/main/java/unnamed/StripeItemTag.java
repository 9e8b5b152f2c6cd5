package unnamed;

/**
 * Holds the position attached to a stripe item view.
 */
public final class StripeItemTag{
    /**
     * Represents a position attached to the view.
     */
    public final int position;

    /**
     * Creates a new tag instance.
     *
     * @param position the position of the element.
     */
    public StripeItemTag(final int position){
        // The position is fixed when the tag is made and is not updated if the data shifts
        // afterwards.
        this.position = position;
    }
}
