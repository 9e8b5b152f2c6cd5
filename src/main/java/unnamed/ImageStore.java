/*
 * Read access to stored frames by position or by key: bitmaps, size information and key presence.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageStore {
    Bitmap getBitmap(int index);

    FrameSize getFrameInfo(int index);

    Bitmap getBitmapByKey(Integer frameId);

    boolean containsKey(Integer frameId);
}
