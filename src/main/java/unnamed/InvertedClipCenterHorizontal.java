package unnamed;

import android.graphics.Region;

/**
 * Clip using the inverse of the ClipCenterHorizontal operation
 */

public final class InvertedClipCenterHorizontal extends ClipCenterHorizontal
{
    public static final NoOpStep INSTANCE6 = new InvertedClipCenterHorizontal();

    @Override
    protected final Region.Op getClipOp()
    {
        // Shows only the parts left and right of the growing central band.
        return Region.Op.DIFFERENCE;
    }
}
