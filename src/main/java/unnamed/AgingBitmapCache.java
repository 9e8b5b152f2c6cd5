/*
 * Evicts cached bitmaps that were not read since the last trim. getBitmap stamps the entry at the
 * same index with the current clock, and trim drops every bitmap whose stamp is positive but below
 * the clock, then advances the clock.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * An image cache, which evicts the bitmaps not accessed since the previous trim.
 */
public final class AgingBitmapCache extends DefaultImageCache
{
	protected final ArrayList<CacheEntry> entries;
	protected long clock;

	public AgingBitmapCache()
	{
		this((byte) 0);
	}

	private AgingBitmapCache(final byte ignored)
	{
		super((byte) 0);
		// each entry matches the same bitmap cache entry
		entries = new ArrayList<>();
		// Starts at 1, so a stamp of 0 means the bitmap was never read or was already evicted.
		clock = 1;
	}

	@Override
	public final void clear()
	{
		super.clear();
		entries.clear();
		clock = 1;
	}

	@Override
	public final void trim()
	{
		int index = 0;
		for(final CacheEntry entry : entries) {
			// A bitmap read at clock 3 is kept by the trim at 3 and dropped by the trim at 4.
			if(entry.lastAccess > 0 && entry.lastAccess < clock) {
				entry.lastAccess = 0;
				bitmapCache.remove(index);
			}
			index++;
		}
		clock++;
	}

	@Override
	public final Bitmap getBitmap(final int key)
	{
		final CacheEntry entry = entries.get(key);
		entry.lastAccess = clock;
		return super.getBitmap(key);
	}

	@Override
	public final LoaderTile addFrame(final Frame frame)
	{
		final LoaderTile tile = super.addFrame(frame);
		final CacheEntry entry = new CacheEntry();
		entries.add(entry);
		return tile;
	}
}
