/*
 * MirroredXYShape with Region.Op.DIFFERENCE as clip mode, which subtracts the diamond path from
 * the clip.
 */
package unnamed;

import android.graphics.Region;

public class MirroredXYShapeInverted extends MirroredXYShape
{
	public			static final	NoOpStep	instance	= new MirroredXYShapeInverted();

	@Override protected final Region.Op clipMode()
	{
		// inverse draw operation
		return Region.Op.DIFFERENCE;
	}
}
