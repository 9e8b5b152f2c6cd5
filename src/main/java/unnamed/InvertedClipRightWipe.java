/*
 * ClipRightWipe's region, clipped with DIFFERENCE so that drawing shows only outside the growing
 * region.
 */
package unnamed;

import android.graphics.Region;

public final class InvertedClipRightWipe extends ClipRightWipe
{
    public static final NoOpStep INSTANCE8 = new InvertedClipRightWipe();

    @Override
    protected final Region.Op getClipOp()
    {
        return Region.Op.DIFFERENCE;
    }
}
