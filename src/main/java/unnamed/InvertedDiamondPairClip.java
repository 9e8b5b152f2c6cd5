/*
 * Uses DiamondPairClip's diamonds, but clipMode makes StaggeredClipBase clip with DIFFERENCE,
 * keeping only the area outside them.
 */
package unnamed;

import android.graphics.Region;

public class InvertedDiamondPairClip extends DiamondPairClip
{
    public static final NoOpStep INSTANCE19 = new InvertedDiamondPairClip();

    @Override
    protected final Region.Op clipMode()
    {
        return Region.Op.DIFFERENCE;
    }
}
