/*
 * Forwards a button click as control code 1004 through the image list control fragment's static
 * sender, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brisatra.pickfx.image.ImageListControlFragment;

public final class ImageListFourthButtonListener implements View.OnClickListener {
    final ImageListControlFragment fragment;

    public ImageListFourthButtonListener(ImageListControlFragment owner) {
        this.fragment = owner;
    }

    @Override
    public final void onClick(View view) {
        ImageListControlFragment.sendControlMessage(1004);
    }
}
