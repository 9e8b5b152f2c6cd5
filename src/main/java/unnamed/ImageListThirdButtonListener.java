/*
 * Forwards a button click as control code 1003 through the image list control fragment's static
 * sender, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brisatra.pickfx.image.ImageListControlFragment;

public final class ImageListThirdButtonListener implements View.OnClickListener {
    final ImageListControlFragment fragment;

    public ImageListThirdButtonListener(ImageListControlFragment me) {
        this.fragment = me;
    }

    @Override
    public final void onClick(View view) {
        ImageListControlFragment.sendControlMessage(1003);
    }
}
