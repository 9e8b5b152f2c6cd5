/*
 * Runnable that calls requestLayout on a HorizontalListView when run, so the call can be posted to
 * a handler or view.
 */
package unnamed;

import com.brisatra.slidefx.project.views.HorizontalListView;

public final class HorizontalLayoutRequester implements Runnable {
    final HorizontalListView list;

    public HorizontalLayoutRequester(HorizontalListView view) {
        this.list = view;
    }

    @Override
    public final void run() {
        this.list.requestLayout();
    }
}
