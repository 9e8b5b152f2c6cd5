/*
 * GridShape with Region.Op.DIFFERENCE as clip mode, which subtracts the diamond path from the
 * clip.
 */
package unnamed;

import android.graphics.Region;

public class GridShapeInverted extends GridShape
{
	public			static final	NoOpStep	instance	= new GridShapeInverted();

	@Override protected final Region.Op clipMode()
	{
		// inverse draw operation
		return Region.Op.DIFFERENCE;
	}
}
