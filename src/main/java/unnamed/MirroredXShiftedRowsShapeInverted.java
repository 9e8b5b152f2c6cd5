/*
 * MirroredXShiftedRowsShape with Region.Op.DIFFERENCE as clip mode, which subtracts the diamond
 * path from the clip.
 */
package unnamed;

import android.graphics.Region;

public class MirroredXShiftedRowsShapeInverted extends MirroredXShiftedRowsShape
{
	public			static final	NoOpStep	instance	= new MirroredXShiftedRowsShapeInverted();

	@Override protected final Region.Op clipMode()
	{
		// inverse draw operation
		return Region.Op.DIFFERENCE;
	}
}
