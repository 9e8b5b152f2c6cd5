/*
 * Uses MirroredDiamondLatticeClip's diamonds, but clipMode makes StaggeredClipBase clip with
 * DIFFERENCE, keeping only the area outside them.
 */
package unnamed;

import android.graphics.Region;

public class InvertedMirroredDiamondLatticeClip extends MirroredDiamondLatticeClip
{
    public static final NoOpStep INSTANCE17 = new InvertedMirroredDiamondLatticeClip();

    @Override
    protected final Region.Op clipMode()
    {
        return Region.Op.DIFFERENCE;
    }
}
