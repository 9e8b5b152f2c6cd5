/*
 * Gives the frame sequence slide bitmaps from the image cache, looked up by layer id for indexes 0
 * to count-1.
 */
package unnamed;

import android.graphics.Bitmap;

final class SlideBitmapProvider implements FrameSource
{
    private final ImageCache bitmaps;
    private final int count;

    public SlideBitmapProvider(ImageCache cache, int count)
    {
        this.bitmaps = cache;
        this.count = count;
    }

    @Override
    public final Bitmap getFrame(int index)
    {
        // Any other index gives null: with a count of 5, index 5 or -1 gets no bitmap.
        if ((index >= 0) && (index < this.count)) {
            return this.bitmaps.getBitmapByKey(ImageLayerLoader.layerIdForIndex(index));
        } else {
            return null;
        }
    }
}
