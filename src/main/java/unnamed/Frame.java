/*
 * A frame exposes its size information and the bitmap that shows it.
 */
package unnamed;

import android.graphics.Bitmap;

public interface Frame {
    FrameSize getInfo();

    Bitmap getBitmap();
}
