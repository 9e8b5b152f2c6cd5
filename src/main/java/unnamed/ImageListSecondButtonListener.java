/*
 * Forwards a button click as control code 1002 through the image list control fragment's static
 * sender, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brisatra.pickfx.image.ImageListControlFragment;

public final class ImageListSecondButtonListener implements View.OnClickListener {
    final ImageListControlFragment fragment;

    public ImageListSecondButtonListener(ImageListControlFragment owner1) {
        this.fragment = owner1;
    }

    @Override
    public final void onClick(View view) {
        ImageListControlFragment.sendControlMessage(1002);
    }
}
