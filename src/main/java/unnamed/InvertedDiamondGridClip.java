/*
 * Uses DiamondGridClip's diamonds, but clipMode makes StaggeredClipBase clip with DIFFERENCE,
 * keeping only the area outside them.
 */
package unnamed;

import android.graphics.Region;

public class InvertedDiamondGridClip extends DiamondGridClip
{
    public static final NoOpStep INSTANCE14 = new InvertedDiamondGridClip();

    @Override
    protected final Region.Op clipMode()
    {
        return Region.Op.DIFFERENCE;
    }

}
