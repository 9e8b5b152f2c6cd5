/*
 * Source configuration for one asset: an Outcome passed to the base, a weakly held Context, and
 * the path that loaders open.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class AssetSource extends SourceConfig {
    public final WeakReference<Context> context;
    public final String assetPath;

    /**
     * The byte argument is ignored.
     */
    AssetSource(Context c, String p, Outcome o, byte unused) {
        this(c, p, o);
    }

    private AssetSource(Context c, String p, Outcome o) {
        super(o);
        this.context = new WeakReference<>(c);
        this.assetPath = p;
    }
}
