package unnamed;

import android.view.View;

/**
 * Listener to subscribe to pick requests.
 */
final class StripePickClickListener implements View.OnClickListener{
    /**
     * The adapter to act on.
     */
    final SlideStripeAdapter adapter;

    /**
     * Creates a new pick listener.
     *
     * @param adapter a parent adapter.
     */
    StripePickClickListener(final SlideStripeAdapter adapter){
        // Reads the adapter's listener at click time, so clear disables pick requests.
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
            this.adapter.listener.onPickRequested(tag.position);
        }
    }
}
