/*
 * Wraps one private Bundle as a small key-value store for ints and floats, and each getter returns
 * the caller's default when the key is absent.
 */
package unnamed;

import android.os.Bundle;

public class BundleStore
{
    /**
     * Never exposed, so every read and write goes through the methods below.
     */
    private final Bundle bundle = new Bundle();
    
    public final boolean hasKey( final String key )
    {
        return this.bundle.containsKey( key );
    }
    
    public final void putInt( final String key, final int value )
    {
        this.bundle.putInt( key, value );
    }
   
    public final void putFloat( final String key, final float value )
    {
        this.bundle.putFloat( key, value );
    }
    
    public final int getInt( final String key, final int defaultValue )
    {
        return this.bundle.getInt( key, defaultValue );
    }
    
    public final float getFloat( final String key, final float defaultValue )
    {
        return this.bundle.getFloat( key, defaultValue );
    }
}
