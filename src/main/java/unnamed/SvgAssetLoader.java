/*
 * Supplies SvgDrawable with its SVG document by parsing an asset through a weakly held Context.
 */
package unnamed;

import android.content.Context;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

public final class SvgAssetLoader extends SvgDrawable {
    private final AssetRef source;

    public SvgAssetLoader(AssetRef s) {
        this.source = s;
    }

    @Override
    protected final SVG loadDocument() {
        final Context c = source.context.get();
        if (c != null) {
            try {
                // Parse and read failures are printed and yield null, as does a collected Context.
                // SvgDrawable then throws on that null.
                return SVG.getFromAsset(c.getAssets(), source.assetPath);
            } catch (SVGParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
