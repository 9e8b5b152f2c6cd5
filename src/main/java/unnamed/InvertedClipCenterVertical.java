package unnamed;

import android.graphics.Region;

/**
 * Clip using the inverse of the ClipCenterVertical operation
 */

public final class InvertedClipCenterVertical extends ClipCenterVertical
{
    public static final NoOpStep INSTANCE7 = new InvertedClipCenterVertical();

    @Override
    protected final Region.Op getClipOp()
    {
        // Shows only the areas above and below the growing central band.
        return Region.Op.DIFFERENCE;
    }
}
