/*
 * Uses DiamondLatticeClip's diamonds, but clipMode makes StaggeredClipBase clip with DIFFERENCE,
 * keeping only the area outside them.
 */
package unnamed;

import android.graphics.Region;

public class InvertedDiamondLatticeClip extends DiamondLatticeClip
{
    public static final NoOpStep INSTANCE16 = new InvertedDiamondLatticeClip();

    @Override
    protected final Region.Op clipMode()
    {
        return Region.Op.DIFFERENCE;
    }
}
