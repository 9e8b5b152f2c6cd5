/*
 * ClipTopWipe's region, clipped with DIFFERENCE so that drawing shows only outside the growing
 * region.
 */
package unnamed;

import android.graphics.Region;

public final class InvertedClipTopWipe extends ClipTopWipe
{
    public static final NoOpStep INSTANCE5 = new InvertedClipTopWipe();

    @Override
    protected final Region.Op getClipOp()
    {
        return Region.Op.DIFFERENCE;
    }
}
