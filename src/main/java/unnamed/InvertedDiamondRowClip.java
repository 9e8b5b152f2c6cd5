/*
 * Uses DiamondRowClip's diamonds, but clipMode makes StaggeredClipBase clip with DIFFERENCE,
 * keeping only the area outside them.
 */
package unnamed;

import android.graphics.Region;

public class InvertedDiamondRowClip extends DiamondRowClip
{
    public static final NoOpStep INSTANCE18 = new InvertedDiamondRowClip();

    @Override
    protected final Region.Op clipMode()
    {
        return Region.Op.DIFFERENCE;
    }
}
