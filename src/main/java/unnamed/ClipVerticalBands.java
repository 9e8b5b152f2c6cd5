package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Clip to two full width bands that grow from the top and bottom edges
 * towards the vertical center of the canvas
 */

public class ClipVerticalBands extends ClipPathTransformer
{
    public static final NoOpStep INSTANCE = new ClipVerticalBands();

    public ClipVerticalBands()
    {
        super((byte) 0);
    }

    @Override
    public final void applyCanvas(float time, Canvas canvas, Bitmap bitmap, Frame2 size)
    {
        final int w2 = size.size.width / 2;
        final int h2 = size.size.height / 2;
        final float h = h2 * time;
        path.reset();
        // Coordinates are centred on the origin, so the top band runs from -h2 down to h - h2; at
        // time 1 it reaches the centre.
        path.addRect(-w2, -h2, w2, h - h2, Path.Direction.CW);
        // The bottom band is given with top and bottom swapped, from h2 up to h2 - h, mirroring
        // the top band.
        path.addRect(-w2, h2, w2, h2 - h, Path.Direction.CW);
        canvas.clipPath(path, getClipOp());
    }
}
