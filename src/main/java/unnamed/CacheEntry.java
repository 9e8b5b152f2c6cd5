package unnamed;

/**
 * Last access stamp of a cached bitmap.
 */
public final class CacheEntry
{
	/**
	 * Zero means never accessed or already evicted.
	 */
	public long lastAccess = 0;
}
