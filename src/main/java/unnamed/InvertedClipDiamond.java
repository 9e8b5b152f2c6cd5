package unnamed;

import android.graphics.Region;

/**
 * Invert the clip diamond operation to
 * fade out a region instead
 */
public final class InvertedClipDiamond extends ClipDiamond
{
    public static final NoOpStep INSTANCE13 = new InvertedClipDiamond();

    @Override
    protected final Region.Op getClipOp()
    {
        // Shows only the area outside the growing diamond.
        return Region.Op.DIFFERENCE;
    }
}
