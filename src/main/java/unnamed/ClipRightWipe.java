package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Clip to a region growing from the right edge to the left edge of the screen
 */
public class ClipRightWipe extends ClipPathTransformer
{
    public static final NoOpStep INSTANCE = new ClipRightWipe();

    public ClipRightWipe()
    {
        super((byte) 0);
    }

    @Override
    public final void applyCanvas(float time, Canvas canvas, Bitmap bitmap, Frame2 size)
    {
        final float w2 = size.size.width / 2;
        final float h2 = size.size.height / 2;
        // Full width travel: time 1 gives w = 2 * w2, so the left edge reaches -w2.
        final float w = time * w2 * 2f;
        path.reset();
        // Right and left are given swapped; the rectangle runs from the right edge leftward by w.
        path.addRect(w2, -h2, w2 - w, h2, Path.Direction.CW);
        canvas.clipPath(path, getClipOp());
    }
}
