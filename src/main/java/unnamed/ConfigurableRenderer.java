/*
 * Draws a bitmap centred on the canvas origin and lets subclasses shape each draw through three
 * hooks. On every draw they run in a fixed order: applyMatrix, then applyPaint, then applyCanvas
 * inside a save/restore pair. The matrix and paint are reused across draws and reset each time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class ConfigurableRenderer extends FrameRenderer2 {

    private final Matrix matrix;
    private final Paint paint;

    public ConfigurableRenderer() {
        this.matrix = new Matrix();
        this.paint = new Paint();
    }

    @Override
    protected final void onDraw(Canvas canvas, float value, Bitmap bitmap) {

        this.matrix.reset();
        applyMatrix(value, this.matrix, bitmap);
        // Pre-translating makes the centring run before whatever the hook added, so rotations and
        // scales set by the hook act about the bitmap's centre.
        this.matrix.preTranslate(-(bitmap.getWidth() >> 1), -(bitmap.getHeight() >> 1));

        this.paint.reset();
        applyPaint(value, this.paint, bitmap);
        // Reads the attached frame, so attach must have run before any draw. When the frame's
        // scale outcome did not succeed, smoothing flags are added on top of whatever the paint
        // hook set.
        if (!frame.scale.success) {
            paint.setFlags(paint.getFlags() | Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        }

        // Saving and restoring keeps clips or transforms from applyCanvas out of later draws on
        // the same canvas.
        canvas.save();

        applyCanvas(value, canvas, bitmap);
        canvas.drawBitmap(bitmap, this.matrix, this.paint);

        canvas.restore();
    }

    protected void applyCanvas(float progress, Canvas canvas, Bitmap data) {
    }

    protected void applyMatrix(float progress, Matrix matrix, Bitmap data) {
    }

    protected void applyPaint(float progress, Paint paint, Bitmap data) {
    }
}
