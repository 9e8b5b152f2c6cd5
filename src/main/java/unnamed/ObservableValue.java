/*
 * LiveData subclass whose a and b overrides only pass the value on to the superclass; a is
 * declared final here.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public class ObservableValue<T> extends LiveData<T> {
    @Override
    public final void a(T v) {
        super.a(v);
    }

    @Override
    public void b(T v) {
        super.b(v);
    }
}
