/*
 * ClipVerticalBands' two bands, clipped with DIFFERENCE so that drawing shows only between the
 * growing bands.
 */
package unnamed;

import android.graphics.Region;

public final class InvertedClipVerticalBands extends ClipVerticalBands
{
    public static final NoOpStep INSTANCE4 = new InvertedClipVerticalBands();

    @Override
    protected final Region.Op getClipOp()
    {
        return Region.Op.DIFFERENCE;
    }

}
