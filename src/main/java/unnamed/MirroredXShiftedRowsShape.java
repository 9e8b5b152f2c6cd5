package unnamed;

import android.graphics.Path;

/**
 * Renders rows of symmetric steps, with rows shifted and mirrored horizontally
 */
public class MirroredXShiftedRowsShape extends ShiftedRowsShape
{
	public static final	NoOpStep	instance		= new MirroredXShiftedRowsShape();

	/**
	 * Negating x flips the shifted rows around the vertical centre line; the rest is inherited
	 * unchanged.
	 */
	@Override protected final void drawDiamond(Path path, float pX, float pY, float pW, float pH)
	{
		super.drawDiamond(path, -pX, pY, pW, pH);
	}
}
