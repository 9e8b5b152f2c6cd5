/*
 * Frame provider for one asset path. Each call builds an asset bitmap loader for the given Context
 * and Outcome. It wraps the loader in a TransformedTile with the requested size and a fixed value
 * of 256.
 */
package unnamed;

import android.content.Context;

public final class CachedAssetProvider extends ProviderBase {
    private final String path;
    private final int cacheSize;

    private CachedAssetProvider(String path) {
        this.path = path;
        this.cacheSize = 256;
    }

    @Override
    public final Frame createFrame(Context ctx, Dimensions size, Outcome config) {
        int sz = this.cacheSize;
        // A new source and loader are built per call, so frames share no decoded state here.
        AssetBitmapLoader src = new AssetBitmapLoader(AssetSourceFactory.of(this.path).create(ctx, config));
        return new TransformedTile(size, sz, src);
    }

    public static CachedAssetProvider of(String p) {
        return new CachedAssetProvider(p);
    }
}
