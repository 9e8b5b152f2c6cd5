/*
 * Runnable that calls selectCurrentSlide on the list's touch feedback listener when run. It looks
 * the listener up at that time and does nothing if none is set.
 */
package unnamed;

import com.brisatra.slidefx.project.views.HorizontalListView;

public final class HorizontalListRefresher implements Runnable {
    final HorizontalListView list;

    public HorizontalListRefresher(HorizontalListView view) {
        this.list = view;
    }

    @Override
    public final void run() {
        if(HorizontalListView.getTouchFeedbackListener(this.list) != null) {
            HorizontalListView.getTouchFeedbackListener(this.list).selectCurrentSlide();
        }

    }
}
