/*
 * Turns every touch event on its view into control code 1000 and returns true, which consumes the
 * event so the view's own touch handling doesn't run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brisatra.pickfx.image.ImageListControlFragment;

public final class ImageListTouchListener implements View.OnTouchListener {
    final ImageListControlFragment fragment;

    public ImageListTouchListener(ImageListControlFragment owner) {
        this.fragment = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ImageListControlFragment.sendControlMessage(1000);
        return true;
    }
}
