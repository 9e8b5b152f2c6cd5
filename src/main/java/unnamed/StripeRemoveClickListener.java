package unnamed;

import android.view.View;

/**
 * Listener to subscribe to remove requests.
 */
final class StripeRemoveClickListener implements View.OnClickListener{
    /**
     * The adapter to act on.
     */
    final SlideStripeAdapter adapter;

    /**
     * Creates a new remove listener.
     *
     * @param adapter a parent adapter.
     */
    StripeRemoveClickListener(final SlideStripeAdapter adapter){
        // Reads the adapter's listener at click time, so clear disables remove requests.
        this.adapter = adapter;
    }

    /**
     * The clicked view must carry a StripeItemTag set during binding, or the cast fails.
     */
    @Override
    public final void onClick(final View v){
        // Extract the tag from here.
        final StripeItemTag tag = (StripeItemTag) v.getTag();
        // Launch the callback if there is one.
        if (null != this.adapter.listener){
            this.adapter.listener.onRemoveRequested(tag.position);
        }
    }
}
