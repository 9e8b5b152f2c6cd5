/*
 * Adapter observer that makes a HorizontalListView reset when its data changes or is invalidated.
 * It then invalidates the list and requests a layout, so the list redraws from the new data.
 */
package unnamed;

import android.database.DataSetObserver;

import com.brisatra.slidefx.project.views.HorizontalListView;

public final class HorizontalDataObserver extends DataSetObserver {
    final HorizontalListView list;

    public HorizontalDataObserver(HorizontalListView view) {
        this.list = view;
    }

    @Override
    public final void onChanged() {
        // The reset request is made while holding the list's monitor.
        synchronized(this.list) {
            HorizontalListView.requestReset(this.list);
        }

        this.list.invalidate();
        this.list.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        HorizontalListView.resetFromView(this.list);
        this.list.invalidate();
        this.list.requestLayout();
    }
}
