package unnamed;

import android.graphics.Bitmap;

/**
 * Sizes entries by their bytes and recycles each bitmap when it is evicted.
 */
public final class BitmapLruCache extends LruCache {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final void entryRemoved(Object o) {
        Bitmap b = (Bitmap) o;
        if (b != null)
            b.recycle();

    }

    @Override
    public final int sizeOf(Object o) {
        Bitmap b = (Bitmap) o;
        // Counts row bytes times height, which includes any row padding.
        return b.getRowBytes() * b.getHeight();
    }
}
