/*
 * Clips drawing to a full-width band that grows upward from the bottom edge as time goes from 0 to
 * 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

public class ClipBottomWipe extends ClipPathTransformer
{
    public static final NoOpStep INSTANCE = new ClipBottomWipe();

    public ClipBottomWipe()
    {
        super((byte) 0);
    }

    @Override
    public final void applyCanvas(float time, Canvas canvas, Bitmap bitmap, Frame2 size)
    {
        final int w2 = size.size.width / 2;
        final int h2 = size.size.height / 2;
        // This is the band height. For example, a frame 800 tall at time 0.25 gives 200, so the
        // band spans y 400 up to 200.
        final float h = time * h2 * 2f;
        path.reset();
        path.addRect(-w2, h2, w2, h2 - h, Path.Direction.CW);
        canvas.clipPath(path, getClipOp());
    }
}
