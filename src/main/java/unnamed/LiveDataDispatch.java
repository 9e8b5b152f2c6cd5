/*
 * Runnable holding a LiveData. run synchronizes on the object LiveData.a(data) returns and calls
 * LiveData.b(data), then LiveData.a(data, LiveData.c()), inside that block. After leaving the
 * block it passes the b result to data.b.
 */
package unnamed;

import android.arch.lifecycle.LiveData;

public final class LiveDataDispatch implements Runnable {
    final LiveData data;

    public LiveDataDispatch(LiveData liveData) {
        data = liveData;
    }

    @Override
    public final void run() {
        Object object;

        synchronized(LiveData.a(data)){
            object = LiveData.b(data);
            LiveData.a(data,LiveData.c());
        }

        // This call sits outside the synchronized block, so the lock covers only the read and the
        // store before it.
        data.b(object);
    }
}
