/*
 * Runnable that, when run, asks the given HorizontalListView for a new layout pass through
 * requestLayout.
 */
package unnamed;

import com.brisatra.slidefx.project.views.HorizontalListView;

public final class HorizontalRedrawRequester implements Runnable {
    final HorizontalListView list;

    public HorizontalRedrawRequester(HorizontalListView view) {
        this.list = view;
    }

    @Override
    public final void run() {
        this.list.requestLayout();
    }
}
