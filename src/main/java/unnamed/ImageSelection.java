/*
 * Tracks selected image paths as map keys, each paired with an optional weakly held view. toggle
 * adds a path with no view, or removes it and hides its view if that view is still alive.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class ImageSelection {
    final HashMap<String, WeakViewHolder> items = new HashMap<>();

    public final void toggle(String path) {
        if (path == null) {
            return;
        }

        if (this.items.containsKey(path)) {
            WeakViewHolder wvh = this.items.remove(path);
            if (wvh != null) {
                View view = wvh.view.get();
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // toggle stores null, so a newly added path has no view to hide.
            this.items.put(path, null);
        }
    }

    /**
     * Each path is flipped in turn, so a duplicate cancels out: a list of a, a leaves a's state
     * unchanged.
     */
    public final void toggleAll(ArrayList<String> items) {
        for (String path : items) {
            this.toggle(path);
        }
    }

    public final void clear() {
        // hide the views still attached
        for (String path : this.items.keySet()) {
            WeakViewHolder wvh = this.items.get(path);
            if (wvh != null) {
                View view = wvh.view.get();
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }

        this.items.clear();
    }

}
