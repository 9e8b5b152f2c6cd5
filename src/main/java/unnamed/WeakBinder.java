/*
 * A Binder that holds its source only weakly, so ref.get() may return null once the source is
 * collected.
 */
package unnamed;

import android.os.Binder;

import java.lang.ref.WeakReference;

public final class WeakBinder< S > extends Binder
{
    public WeakReference< S > ref;

    public WeakBinder( final S source )
    {
        this.ref = new WeakReference< S >( source );
    }
}
