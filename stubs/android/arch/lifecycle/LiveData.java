/*
 * Stand-in for android.arch.lifecycle.LiveData (livedata-core) in the form the app's bundled copy
 * calls it: through the short accessors that shrinking gave its private fields and methods, which
 * the published library does not have. It keeps a versioned value, counts active observers, hands
 * the value to an observer wrapper and posts values from other threads through LiveDataDispatch.
 */
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import unnamed.LiveDataDispatch;
import unnamed.ObserverWrapper;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Object dataLock = new Object();
    private Object data = NOT_SET;
    private volatile Object pendingData = NOT_SET;
    private int activeCount = 0;
    private int version = -1;
    private final Runnable postValueRunnable = new LiveDataDispatch(this);

    /** The lock guarding the pending value. */
    public static Object a(LiveData<?> liveData) {
        return liveData.dataLock;
    }

    /** The value posted and not yet set. */
    public static Object b(LiveData<?> liveData) {
        return liveData.pendingData;
    }

    public static void a(LiveData<?> liveData, Object pending) {
        liveData.pendingData = pending;
    }

    /** The marker of no value. */
    public static Object c() {
        return NOT_SET;
    }

    /** The number of active observers. */
    public static int c(LiveData<?> liveData) {
        return liveData.activeCount;
    }

    public static void a(LiveData<?> liveData, int activeCount) {
        liveData.activeCount = activeCount;
    }

    /** Hands the current value to the observer if it is active and has not seen it yet. */
    public static void a(LiveData<?> liveData, ObserverWrapper observer) {
        if (!observer.active) {
            return;
        }
        if (!observer.shouldBeActive()) {
            observer.setActive(false);
            return;
        }
        if (observer.version >= liveData.version) {
            return;
        }
        observer.version = liveData.version;
        observer.owner.onChanged(liveData.data);
    }

    /** Called when the number of active observers goes from 0 to 1. */
    public void a() {
    }

    /** Called when the number of active observers goes from 1 to 0. */
    public void b() {
    }

    /** Posts a value to be set on the main thread; only the last of several posts is set. */
    public void a(T value) {
        boolean postTask;
        synchronized (dataLock) {
            postTask = pendingData == NOT_SET;
            pendingData = value;
        }
        if (postTask) {
            new Handler(Looper.getMainLooper()).post(postValueRunnable);
        }
    }

    /** Sets the value on the main thread, as a new version. */
    public void b(T value) {
        // Unlike LiveData.setValue, this checks no thread and notifies no observer; only the
        // version and the value change.
        version++;
        data = value;
    }
}
