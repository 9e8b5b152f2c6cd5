/*
 * Draws one column per step as point-mirrored pairs of diamonds: the column at stepIndex from the
 * centre row upward, and its reflection through the bounds' centre downward on the opposite side.
 */
package unnamed;

import android.graphics.Path;

/**
 * Renders nested columns of symmetric steps
 */
public class RowsShape extends DiamondGridClipBase
{
	public				static final	NoOpStep	instance			= new RowsShape();

	public RowsShape()
	{
		super(33, 0);
	}

	@Override protected final int	countSteps(final Frame2 bounds)
	{
		super.countSteps(bounds);

		// one step per division
		return setCount(divisions);
	}

	@Override protected final void drawStep(final int stepIndex, final float ptWidth, final Path path, final Frame2 bounds)
	{
		// validate step index
		if (stepIndex >= count)
		{
			return;
		}

		// constants
		float	hW	= cellWidth / 2f;
		float	hH	= cellHeight / 2f;
		float	pW	= hW * ptWidth * 2;
		float	pH	= hH * ptWidth * 2;
		// offset
		float	off = bounds.size.width / 2;

		// For rows 5 this is 3, giving y offsets of 0, -1 and -2 cells plus their mirrors, so five
		// rows.
		float	_r	= (float)((rows >> 1) + 1);		// cache

		for (int r = 0; (float)r < _r; ++ r)
		{
			float pX = ((float)stepIndex * cellWidth) - off + hW;
			float pY = -((float) r * cellHeight);

			drawDiamond(path, pX, pY, pW, pH);
			drawDiamond(path, -pX, -pY, pW, pH);
		}
	}
}
