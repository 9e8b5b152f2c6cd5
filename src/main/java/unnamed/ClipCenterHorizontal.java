/*
 * Clips drawing to a full-height band centered on the origin, whose width grows from zero to the
 * whole frame over time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Clip to a horizontal region growing from the center to the full width
 */
public class ClipCenterHorizontal extends ClipPathTransformer
{
    public static final NoOpStep INSTANCE = new ClipCenterHorizontal();

    public ClipCenterHorizontal()
    {
        super((byte) 0);
    }

    @Override
    public final void applyCanvas(float time, Canvas canvas, Bitmap bitmap, Frame2 size)
    {
        final float w2 = size.size.width / 2;
        final float h2 = size.size.height / 2;
        // This is half the band width. For example, width 1000 at time 0.5 gives w 250, a band
        // from -250 to 250.
        final float w = time * w2;
        path.reset();
        path.addRect(-w, -h2, w, h2, Path.Direction.CW);
        canvas.clipPath(path, getClipOp());
    }
}
