/*
 * Factory bound to one asset path that builds a new AssetSource for each Context and Outcome
 * given. createSource returns the same kind of object as create, typed as an ImageLoader.
 */
package unnamed;

import android.content.Context;

public final class AssetSourceFactory implements SourceFactory {
    private final String path;

    private AssetSourceFactory(String p) {
        this.path = p;
    }

    @Override
    public final ImageLoader createSource(Context context, Outcome c) {
        return create(context, c);
    }

    public final AssetSource create(Context context, Outcome c) {
        return new AssetSource(context, path, c, (byte) 0);
    }

    public static AssetSourceFactory of(String assetPath) {
        return new AssetSourceFactory(assetPath);
    }
}
