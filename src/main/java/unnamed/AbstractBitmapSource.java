/*
 * Base for sources that turn a configuration into a bitmap draw command. It keeps the
 * configuration and a size that subclasses assign through setSize. It reads the configured source
 * size and a quality flag from the optional Outcome in that configuration, and builds paints from
 * that flag.
 */
package unnamed;

import android.graphics.Paint;

public abstract class AbstractBitmapSource implements RenderSource {
    private final SourceConfig params;
    /**
     * Stays null until setSize succeeds; isSizeKnown reports exactly this.
     */
    private Dimensions size;

    public AbstractBitmapSource(SourceConfig p) {
        this.params = p;
    }

    public final boolean isSizeKnown() {
        return this.size != null;
    }

    @Override
    public Dimensions getSize() {
        return this.size;
    }

    protected final Dimensions getSourceSize() {
        Dimensions sourceSize = null;
        if (params.config != null) {
            sourceSize = params.config.size;
        }
        return sourceSize;
    }

    protected final boolean isHighQuality() {
        return params.config != null ? params.config.success : false;
    }

    /**
     * Rejects null and any size with a zero or negative side, so 0x480 throws. A failed call
     * leaves the previous size in place.
     */
    protected final void setSize(Dimensions s) {
        if (s == null || s != null &&
                (s.width <= 0
                        || s.height <= 0))
            throw new RuntimeException("size:".concat(String.valueOf(s)));

        this.size = s;
    }

    /**
     * Anti-alias, dither and bitmap filtering are added only when isHighQuality is false, which
     * includes the case of no Outcome at all.
     */
    protected final Paint createPaint() {
        final Paint r = new Paint();
        if (!isHighQuality()) {
            r.setFlags(Paint.ANTI_ALIAS_FLAG
                    | Paint.DITHER_FLAG
                    | Paint.FILTER_BITMAP_FLAG);
        }
        return r;
    }
}
