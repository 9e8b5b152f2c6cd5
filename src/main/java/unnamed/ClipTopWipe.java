package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Clip to a region growing from the top to the bottom of the screen
 */
public class ClipTopWipe extends ClipPathTransformer
{
    public static final NoOpStep INSTANCE = new ClipTopWipe();

    public ClipTopWipe()
    {
        super((byte) 0);
    }

    @Override
    public final void applyCanvas(float time, Canvas canvas, Bitmap bitmap, Frame2 size)
    {
        final int w2 = size.size.width / 2;
        final int h2 = size.size.height / 2;
        // Doubled because the wipe spans the full height; time 0.5 on a 400 pixel frame gives h =
        // 200, reaching the centre.
        final float h = time * h2 * 2f;
        path.reset();
        path.addRect(-w2, -h2, w2, h - h2, Path.Direction.CW);
        canvas.clipPath(path, getClipOp());
    }
}
