/*
 * Draws a frame's bitmap under the inherited 3D transform, offset by an anchor point taken from
 * slots 6 and 7. Opacity lives in slot 8 and becomes a paint alpha only when that slot has
 * changed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class TransformedBitmapLayer extends AbstractTransform3D {
    protected final Frame frame;
    protected final Outcome config;
    private final Paint paint;
    protected boolean alphaDirty;

    public TransformedBitmapLayer(String n, Frame frame, Outcome success) {
        super(n);
        this.frame = frame;
        this.config = success;
        this.paint = new Paint();
        // Unlike AlphaBitmapLayer, a missing Outcome leaves the paint without flags; only an
        // Outcome whose success is false adds them.
        if (this.config != null && !this.config.success) {
            this.paint.setFlags(Paint.ANTI_ALIAS_FLAG
                    | Paint.DITHER_FLAG
                    | Paint.FILTER_BITMAP_FLAG);
        }
        alphaDirty = true;
        setUnchecked(8, 1F);
    }

    @Override
    public void set(int index, float value) {
        super.set(index, value);
        if (index == 8) {
            alphaDirty = true;
        }
    }

    protected Paint getPaint() {
        final Paint p = paint;
        if (alphaDirty) {
            // Example: 0.25 * 255 = 63.75 rounds to 64. Out-of-range values are clamped to 0..255.
            int a = Math.round(get(8) * 255);
            if (a < 0)
                a = 0;
            if (a > 255)
                a = 255;
            p.setAlpha(a);
            alphaDirty = false;
        }
        return p;
    }

    @Override
    public final void draw(Canvas canvas) {
        Matrix m = getTransformMatrix();
        // The caller's canvas keeps this transform and the anchor translation after draw returns.
        canvas.concat(m);
        float anchorX = get(6);
        float anchorY = get(7);
        // Shifts the bitmap so the anchor point sits on the transform's origin.
        canvas.translate(-anchorX, -anchorY);
        Bitmap b = frame.getBitmap();
        Paint p = getPaint();
        canvas.drawBitmap(b, 0, 0, p);
    }
}
