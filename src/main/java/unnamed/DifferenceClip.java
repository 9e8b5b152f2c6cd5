package unnamed;

import android.graphics.Region;

/**
 * Clip using the Region.Op DIFFERENCE operation. This limits the area that the
 * image will be drawn to just the parts that are outside the new drawn region.
 * This is essentially the inverted filter from SplitClipTransformer.
 */

public final class DifferenceClip extends SplitClipTransformer
{
    public static final NoOpStep INSTANCE3 = new DifferenceClip();

    @Override
    protected final Region.Op getClipOp()
    {
        // DIFFERENCE keeps only the area outside the path built by the parent, so the shown region
        // shrinks as that path grows.
        return Region.Op.DIFFERENCE;
    }
}
