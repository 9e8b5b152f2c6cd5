package unnamed;

import android.support.v4.app.Fragment;

/**
 * Runnable that runs the item's pending work when posted later.
 */
final class DelayedInvoker implements Runnable {
    final Fragment owner;

    DelayedInvoker(Fragment item) {
        this.owner = item;
    }

    @Override
    public final void run() {
        // Posted to the host's main thread, where this starts the postponed transition at once.
        this.owner.startPostponedEnterTransition();
    }
}
