package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * Parses an SVG from app assets. It returns null when the context has been collected or parsing
 * fails.
 */
public final class SvgAssetLoader extends SvgDrawable {
    private final AssetRef source;

    public SvgAssetLoader(AssetRef s) {
        this.source = s;
    }

    @Override
    protected final SvgDocument loadDocument() {
        final Context c = source.context.get();
        if (c != null) {
            try {
                // Parse errors are printed and then turned into a null document, which
                // SvgDrawable.draw answers with a RuntimeException.
                return SvgDocument.parse(c.getAssets(), source.assetPath);
            } catch (SvgException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
