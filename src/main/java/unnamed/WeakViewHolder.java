/*
 * Holds a view weakly, so holding it does not keep the view alive; callers must handle get
 * returning null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewHolder {
    public final WeakReference<View> view;

    public WeakViewHolder(View view) {
        this.view = new WeakReference<>(view);
    }
}
