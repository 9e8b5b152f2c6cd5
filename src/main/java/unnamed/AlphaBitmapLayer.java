/*
 * Draws one frame's bitmap through the inherited matrix attributes. Its opacity is kept in
 * attribute slot 7 and is turned into a paint alpha only when that slot has changed since the last
 * draw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class AlphaBitmapLayer extends MatrixAttribute {
    protected final Frame frame;
    protected final Outcome config;
    private final Paint paint;
    protected boolean alphaDirty;

    public AlphaBitmapLayer(String n, Frame frame, Outcome success) {
        super(n);
        this.frame = frame;
        this.config = success;
        // With no Outcome, success counts as false, so the paint gets anti-alias, dither and
        // bitmap filtering.
        final boolean cfg = this.config != null ? this.config.success : false;
        final Paint p;
        if (cfg) {
            p = new Paint();
        } else {
            p = new Paint(Paint.ANTI_ALIAS_FLAG
                    | Paint.DITHER_FLAG
                    | Paint.FILTER_BITMAP_FLAG);
        }

        paint = p;
        alphaDirty = true;
        // Starts fully opaque, and alphaDirty makes the first draw apply it.
        setUnchecked(7, 1F);
    }

    @Override
    public void set(int index, float value) {
        super.set(index, value);
        // Only slot 7 marks the alpha stale. Other slots leave the cached paint alpha alone.
        if (index >= 7 && index <= 7) {
            alphaDirty = true;
        }
    }

    @Override
    public final void draw(Canvas c) {
        final Canvas canvas = prepareCanvas(c);
        Bitmap bitmap = frame.getBitmap();
        Matrix m = reset();
        if (alphaDirty) {
            // Example: 0.5 * 255 = 127.5 rounds to 128. Values outside 0..1 are clamped, so 1.3
            // gives 255 and -0.2 gives 0.
            int a = Math.round(get(7) * 255);
            if (a < 0)
                a = 0;
            if (a > 255)
                a = 255;

            paint.setAlpha(a);
            alphaDirty = false;
        }
        canvas.drawBitmap(bitmap, m, paint);
    }

    /**
     * Hook for subclasses to substitute or adjust the canvas before drawing. The default returns
     * it unchanged.
     */
    protected Canvas prepareCanvas(Canvas c) {
        return c;
    }
}
