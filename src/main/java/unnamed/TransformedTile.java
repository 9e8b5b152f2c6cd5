package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Renders a RenderSource into a new bitmap fitted to fixed target bounds; the fitting is chosen by
 * the mode flags.
 */
public class TransformedTile extends FrameSourceBase {

    private final RenderSource provider;
    private final Dimensions bounds;
    private final int mode;
    Dimensions scaledBounds;

    /**
     * Creates a new instance.
     *
     * @param targetSize Target bounds.
     * @param mode       How to fit the image.
     * @param source     {@link Bitmap} provider.
     */
    public TransformedTile(Dimensions targetSize, int mode, RenderSource source) {
        // Fails fast on bad target bounds so computeBounds never fits against them.
        if (!Dimensions.isValid(targetSize)) {
            throw new RuntimeException("bounds:" + targetSize);
        }

        this.bounds = targetSize;
        this.mode = mode;
        this.provider = source;
    }

    @Override
    public final FrameSize getInfo() {
        // Bounds must be computed before the base class reports frame info, because frame is set
        // there.
        computeBounds();
        return super.getInfo();
    }

    @Override
    public final Bitmap getBitmap() {
        computeBounds();

        //gets the bitmap
        Bitmap bitmap = createBitmap(getInfo().size);

        //prepares to draw
        DrawCommand drawable = createDrawable(provider);

        //draws the bitmap
        Canvas canvas = createCanvas(bitmap);
        // The canvas origin sits at the bitmap center, so the draw matrix must be centered on the
        // source image.
        canvas.drawBitmap(drawable.bitmap, drawable.matrix, drawable.paint);

        //cleanups
        drawable.paint = null;
        drawable.matrix = null;

        // The rendered source bitmap belongs to this call and is recycled once drawn; only the
        // output bitmap survives.
        if (drawable.bitmap != null) {
            drawable.bitmap.recycle();
            drawable.bitmap = null;
        }

        return bitmap;
    }

    /**
     * Renders the original graphic and scales it to the computed bitmap bounds. May be overridden by subclasses.
     *
     * @param provider Source to get the original graphic.
     * @return the draw command for the scaled graphic.
     */
    protected DrawCommand createDrawable(RenderSource provider) {
        DrawCommand drawable = provider.render();
        Dimensions size = provider.getSize();
        // Scales from the source size to scaledBounds; with mode 0x100 this can exceed the frame,
        // and the overflow is cut off.
        drawable.matrix.postScale((float) this.scaledBounds.width / size.width, (float) this.scaledBounds.height / size.height);

        return drawable;
    }


    /**
     * Creates a new bitmap canvas with specified dimensions. May be overriden by subclasses.
     *
     * @param size Bitmap size.
     * @return Bitmap instance.
     */
    protected Bitmap createBitmap(Dimensions size) {
        return Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Initializes a canvas before drawing the graphic on it. May be overriden by subclasses.
     *
     * @param bitmap Bitmap to draw on.
     * @return Canvas instance.
     */
    protected Canvas createCanvas(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        // Moves the origin to the center; widths are halved with a shift, so 101 px gives 50.
        canvas.translate(canvas.getWidth() >> 1, canvas.getHeight() >> 1);
        return canvas;
    }

    /**
     * Computes the frame and bitmap bounds once.
     */
    private void computeBounds() {

        // Runs once; later calls reuse frame and scaledBounds even if the source size changes.
        if (hasFrame()) {
            //computed, already
            return;
        }

        Dimensions original = this.provider.getSize();
        if (!Dimensions.isValid(original)) {
            throw new RuntimeException("rect:" + original);
        }

        Dimensions frameBounds;
        Dimensions bitmapBounds;

        // Flag 0x10 is checked first, so it wins when 0x100 is also set.
        if ((this.mode & 0x10) != 0) {
            frameBounds = Dimensions.shrinkToFit(original, this.bounds);
            bitmapBounds = frameBounds;
        }

        //else
        else if ((this.mode & 0x100) != 0) {
            frameBounds = this.bounds;
            // Frame keeps the target size while the image grows to cover it.
            bitmapBounds = Dimensions.growToFit(original, this.bounds);
        }

        //else default
        else {
            frameBounds = Dimensions.clampToFit(original, this.bounds);
            bitmapBounds = frameBounds;
        }

        this.frame = new FrameSize(frameBounds);
        this.scaledBounds = bitmapBounds;
    }

}
