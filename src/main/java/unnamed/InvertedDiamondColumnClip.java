/*
 * Uses DiamondColumnClip's diamonds, but clipMode makes StaggeredClipBase clip with DIFFERENCE,
 * keeping only the area outside them.
 */
package unnamed;

import android.graphics.Region;

public class InvertedDiamondColumnClip extends DiamondColumnClip
{
    public static final NoOpStep INSTANCE15 = new InvertedDiamondColumnClip();

    @Override
    protected final Region.Op clipMode()
    {
        return Region.Op.DIFFERENCE;
    }
}
