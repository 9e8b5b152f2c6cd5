/*
 * Consumes every touch on its view by returning true without acting, so the view's own touch
 * handling never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brisatra.pickfx.image.ImageListControlFragment;

public final class NoOpTouchListener implements View.OnTouchListener {
    final ImageListControlFragment fragment;

    public NoOpTouchListener(ImageListControlFragment owner1) {
        this.fragment = owner1;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Swallow the event
        return true;
    }
}
