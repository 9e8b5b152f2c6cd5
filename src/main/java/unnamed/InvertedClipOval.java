package unnamed;

import android.graphics.Region;

/**
 * Invert the clip circle operation to
 * fade out a region instead
 */
public final class InvertedClipOval extends ClipOval
{
    public static final NoOpStep INSTANCE12 = new InvertedClipOval();

    @Override
    protected final Region.Op getClipOp()
    {
        // Shows only the area outside the growing circle.
        return Region.Op.DIFFERENCE;
    }
}
