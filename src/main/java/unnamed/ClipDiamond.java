package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Clip to a diamond, expanding from nothing to cover the full area
 */
public class ClipDiamond extends ClipPathTransformer
{

    public static final NoOpStep INSTANCE = new ClipDiamond();

    public ClipDiamond()
    {
        super((byte) 0);
    }

    @Override
    public final void applyCanvas(float time, Canvas canvas, Bitmap bitmap, Frame2 size)
    {
        // The extra pixel makes the radius at time 1 slightly larger than w2 + h2, keeping the
        // corners covered.
        final int w2 = (size.size.width >> 1) + 1;
        final int h2 = size.size.height >> 1;
        // A diamond of radius w2 + h2 passes through the frame corners; 100 by 60 gives r = 81 at
        // time 1.
        final float r = time * (w2 + h2);

        path.reset();
        buildDiamond(path, r);
        canvas.clipPath(path, getClipOp());
    }

    /**
     * Add the clip shape with the given radius, centered on the origin, to the
     * supplied path.
     */
    protected void buildDiamond(Path path, float r)
    {
        // The four points leave the path open; clipPath treats it as a filled, implicitly closed
        // shape.
        path.moveTo(0, -r);
        path.lineTo(r, 0);
        path.lineTo(0, r);
        path.lineTo(-r, 0);
    }
}
