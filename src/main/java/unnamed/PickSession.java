/*
 * Bundles the handler that receives picker messages, the selection, the multi-select flag and
 * maxCount, where ImagePickHandler treats 0 as no limit. One session is published process-wide
 * through a static weak reference.
 */
package unnamed;

import android.os.Handler;

import java.lang.ref.WeakReference;

public final class PickSession {
    /**
     * Because the reference is weak, the published session is lost once nothing else holds it, and
     * getCurrent then returns null.
     */
    private static WeakReference<PickSession> currentRef;

    public final ImageSelection selection;
    public final Handler handler;
    public final boolean multiSelect;
    public final int maxCount;

    public PickSession(Handler handler, ImageSelection selection, boolean multiSelect, int maxCount) {
        this.multiSelect = multiSelect;
        this.handler = handler;
        this.selection = selection;
        this.maxCount = maxCount;
    }

    public static PickSession getCurrent() {
        if (currentRef == null) {
            // The first call stores a reference to null, so get never runs on a null field.
            setCurrent(null);
        }

        return currentRef.get();
    }

    public static void setCurrent(PickSession session) {
        currentRef = new WeakReference<>(session);
    }

}
