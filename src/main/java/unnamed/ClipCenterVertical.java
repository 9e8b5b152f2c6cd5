/*
 * Clips drawing to a full-width band centered on the origin, whose height grows from zero to the
 * whole frame over time.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Clip to a vertical region growing from the center to the full height
 */
public class ClipCenterVertical extends ClipPathTransformer
{
    public static final NoOpStep INSTANCE = new ClipCenterVertical();

    public ClipCenterVertical()
    {
        super((byte) 0);
    }

    @Override
    public final void applyCanvas(float time, Canvas canvas, Bitmap bitmap, Frame2 size)
    {
        final float w2 = size.size.width / 2;
        // This is half the band height. For example, height 800 at time 0.5 gives 200, so y spans
        // -200 to 200.
        final float h = time * (size.size.height / 2);
        path.reset();
        path.addRect(-w2, -h, w2, h, Path.Direction.CW);
        canvas.clipPath(path, getClipOp());
    }
}
