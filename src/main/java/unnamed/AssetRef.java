/*
 * Pairs an asset path with a weakly held Context, so the reference does not keep the Context
 * alive.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class AssetRef extends RefBase {
    public final WeakReference<Context> context;
    public final String assetPath;

    /**
     * The byte argument is ignored.
     */
    AssetRef(Context c, String p, byte unused) {
        this(c, p);
    }

    private AssetRef(Context c, String p) {
        this.context = new WeakReference<>(c);
        this.assetPath = p;
    }
}
