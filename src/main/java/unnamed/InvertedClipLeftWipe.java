/*
 * ClipLeftWipe's region, clipped with DIFFERENCE so that drawing shows only outside the growing
 * region.
 */
package unnamed;

import android.graphics.Region;

public final class InvertedClipLeftWipe extends ClipLeftWipe
{
    public static final NoOpStep INSTANCE9 = new InvertedClipLeftWipe();

    @Override
    protected final Region.Op getClipOp()
    {
        return Region.Op.DIFFERENCE;
    }
}
