/*
 * ClipBottomWipe's band, clipped with DIFFERENCE so that drawing shows only outside the growing
 * band.
 */
package unnamed;

import android.graphics.Region;

public final class InvertedClipBottomWipe extends ClipBottomWipe
{
    public static final NoOpStep INSTANCE10 = new InvertedClipBottomWipe();

    @Override
    protected final Region.Op getClipOp()
    {
        return Region.Op.DIFFERENCE;
    }
}
