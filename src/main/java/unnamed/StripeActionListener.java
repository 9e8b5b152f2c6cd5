package unnamed;

/**
 * Receives the pick and remove requests of the slide stripe.
 */
public interface StripeActionListener{
    /**
     * Requests the picking of the image.
     *
     * @param position the position pickup is requested for.
     */
    void onPickRequested(final int position);

    /**
     * Requests the removing of the image.
     *
     * @param position the position removal is requested for.
     */
    void onRemoveRequested(final int position);
}
