/*
 * LRU cache of bitmaps keyed by integer, with its budget in bytes. It recycles each bitmap it
 * drops.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<Integer, Bitmap> {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final void entryRemoved(boolean evicted, Integer key, Bitmap o, Bitmap newValue) {
        Bitmap b = o;
        // Called on eviction and also on replacement or removal, so a bitmap must not be used
        // after it leaves the cache.
        if (b != null)
            b.recycle();

    }

    @Override
    protected final int sizeOf(Integer key, Bitmap o) {
        Bitmap b = o;
        // Entry cost in bytes, so maxSize must be given in bytes as well.
        return b.getRowBytes() * b.getHeight();
    }
}
