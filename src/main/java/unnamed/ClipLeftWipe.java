package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Clip to a region growing from the left edge to the right edge of the screen
 */
public class ClipLeftWipe extends ClipPathTransformer
{
    public static final NoOpStep INSTANCE = new ClipLeftWipe();

    public ClipLeftWipe()
    {
        super((byte) 0);
    }

    @Override
    public final void applyCanvas(float time, Canvas canvas, Bitmap bitmap, Frame2 size)
    {
        final int w2 = size.size.width / 2;
        final int h2 = size.size.height / 2;
        // Doubled so time 1 moves the right edge from -w2 across to +w2.
        final float w = time * w2 * 2f;
        path.reset();
        // The left edge stays fixed at -w2 while the right edge advances with time.
        path.addRect(-w2, -h2, -w2 + w, h2, Path.Direction.CW);
        canvas.clipPath(path, getClipOp());
    }
}
