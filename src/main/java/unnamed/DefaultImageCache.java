/*
 * Stores frames in insertion order and serves their bitmaps through an LRU cache keyed by frame
 * index. Adding a frame returns a LoaderTile holding its index. A keyed add also records key to
 * index, so lookups by key go through the same index path. Each bitmap is fetched from its frame
 * and cached on first request. clear empties the cache, the frame list and the key map together,
 * which keeps indices and keys consistent.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class DefaultImageCache implements ImageCache {
    /**
     * Returned for any out-of-range index instead of null.
     */
    protected static final FrameSize emptyInfo = new FrameSize(new Dimensions(0, 0));
    protected BitmapLruCache bitmapCache;
    protected ArrayList<Frame> frames;
    protected PairMap<Integer, Integer> keyIndex;

    public DefaultImageCache() {
        this((byte) 0);
    }

    public DefaultImageCache(byte unused) {
        long maxMemory = Runtime.getRuntime().maxMemory();
        float memFraction = 0.75F;
        // The budget is three quarters of the VM's maximum heap in bytes; for example, 256 MiB
        // gives 192 MiB.
        long bytes = Math.round((float) maxMemory * memFraction);
        this.bitmapCache = new BitmapLruCache((int) bytes);
        this.frames = new ArrayList<>();
        this.keyIndex = new PairMap<>();
    }

    @Override
    public void trim() {
    }

    @Override
    public void clear() {
        bitmapCache.evictAll();
        frames.clear();
        keyIndex.clear();
    }

    @Override
    public Bitmap getBitmap(int index) {
        Bitmap cacheTmp;
        if (index >= 0 && index < this.frames.size()) {
            // A cache miss loads the frame's bitmap, stores it, and returns what the cache then
            // holds.
            cacheTmp = (Bitmap) bitmapCache.get(index);
            if (cacheTmp == null) {
                bitmapCache.put(index, frames.get(index).getBitmap());
                cacheTmp = (Bitmap) bitmapCache.get(index);
            }
        } else {
            cacheTmp = null;
        }
        return cacheTmp;
    }

    @Override
    public final FrameSize getFrameInfo(int index) {
        if (index >= 0 && index < this.frames.size()) {
            return this.frames.get(index).getInfo();
        }
        return emptyInfo;
    }

    @Override
    public final Bitmap getBitmapByKey(Integer frameId) {
        Bitmap b = null;
        if (frameId != null) {
            Integer index = keyIndex.get(frameId);
            if (index != null) {
                b = getBitmap(index);
            }
        }
        return b;
    }

    @Override
    public final LoaderTile refOf(Integer frameId) {
        // -1 marks a key with no recorded index; a null or unknown key gives null.
        int index = -1;
        if (frameId != null) {
            Integer idx = keyIndex.get(frameId);
            if (idx != null) {
                index = idx;
            }

            if (index >= 0) {
                return new LoaderTile(index, this);
            }
        }

        return null;
    }

    @Override
    public LoaderTile addFrame(Frame frame) {
        frames.add(frame);

        // The index is the frame's position in the list, which only grows until clear.
        return new LoaderTile(frames.size() - 1, this);
    }

    @Override
    public final LoaderTile addFrameKeyed(Frame frame, Integer frameId) {
        LoaderTile s = addFrame(frame);
        if (frameId != null) {
            // A null key adds the frame without any key entry.
            keyIndex.put(frameId, s.getIndex());
        }
        return s;
    }

    @Override
    public final boolean containsKey(Integer frameId) {
        // A null key is never reported as present.
        return frameId != null && keyIndex.containsKey(frameId);
    }

}
