/*
 * RowsShape with Region.Op.DIFFERENCE as clip mode, which subtracts the diamond path from the
 * clip.
 */
package unnamed;

import android.graphics.Region;

public class RowsShapeInverted extends RowsShape
{
	public			static final	NoOpStep	instance	= new RowsShapeInverted();

	@Override protected final Region.Op clipMode()
	{
		// inverse draw operation
		return Region.Op.DIFFERENCE;
	}
}
