/*
 * Frame provider for one SVG asset path. Each call wraps the path in an asset reference and an SVG
 * loader for the given Context, and returns a GradientLayerBitmap of the requested size.
 */
package unnamed;

import android.content.Context;

public final class SvgProvider extends ProviderBase {
    private final String path;

    private SvgProvider(String p) {
        this.path = p;
    }

    @Override
    public final Frame createFrame(Context c, Dimensions size, Outcome result) {
        final AssetName assetName = new AssetName(this.path);
        final String path = assetName.path;
        final AssetRef assetRef = new AssetRef(c, path, (byte) 0);
        final SvgAssetLoader sal = new SvgAssetLoader(assetRef);
        return new GradientLayerBitmap(size, sal);
    }

    public static SvgProvider of(String p) {
        return new SvgProvider(p);
    }
}
