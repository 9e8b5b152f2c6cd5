package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Region;

/**
 * A {@link TransformedTile} which can draw a border around the original graphic.
 *
 */
public final class BorderedTile extends TransformedTile {

    /**
     * May be null; then the tile behaves like a plain TransformedTile.
     */
    private final BorderStyle border;

    /**
     * Creates a new instance.
     *
     * @param targetSize Target bounds.
     * @param mode       How to fit the image.
     * @param source     {@link Bitmap} provider.
     * @param border     Border to draw.
     */
    public BorderedTile(Dimensions targetSize, int mode, RenderSource source, BorderStyle border) {
        super(targetSize, mode, source);

        this.border = border;
    }

    @Override
    protected final Bitmap createBitmap(Dimensions size) {
        Bitmap bitmap = super.createBitmap(size);
        if (this.border != null) {
            if (1 == this.border.type) {
                // Fills the whole bitmap with the border color; the image is drawn smaller on top
                // of it.
                bitmap.eraseColor(this.border.color);
            }
        }

        return bitmap;
    }

    @Override
    protected final DrawCommand createDrawable(RenderSource provider) {
        final DrawCommand drawable = super.createDrawable(provider);
        if (this.border != null) {
            if (1 == this.border.type) {
                final Dimensions size = this.scaledBounds;
                // Border 0.05 on a 200x100 frame gives 5 px, so the image shrinks by 10 px per
                // axis.
                final float width = this.computeBorderSize(), resize = 2f * width;

                final Matrix matrix = drawable.matrix;
                // For scaled bounds of 200x100 this scales by 190/200 and 90/100.
                matrix.postScale((size.width - resize) / size.width, (size.height - resize) / size.height);
            }
        }

        return drawable;
    }

    @Override
    protected final Canvas createCanvas(Bitmap bitmap) {
        final Canvas canvas = super.createCanvas(bitmap);
        if (this.border != null) {
            if (1 == this.border.type) {
                final float thickness = this.computeBorderSize();

                // Clip rectangle is inset by the border from the centered origin, using the halved
                // integer size.
                final float x = (bitmap.getWidth() >> 1) - thickness, y = (bitmap.getHeight() >> 1) - thickness;
                canvas.clipRect(-x, -y, x, y, Region.Op.INTERSECT);
            }
        }

        return canvas;
    }

    /**
     * Computes the additional bound needed to account for the border.
     *
     * @return The optimal size in pixels.
     */
    private float computeBorderSize() {
        Dimensions size = this.getInfo().size;
        // The width fraction applies to the smaller frame edge.
        return this.border.width * Math.min(size.width, size.height);
    }

}
