/*
 * Draws a diamond at the centre of every cell in a rows-by-divisions grid, centred on the middle
 * of the bounds, all in one step, so every diamond scales together with ptWidth.
 */
package unnamed;

import android.graphics.Path;

/**
 * Renders a shape as a grid of cells
 */
public class GridShape extends DiamondGridClipBase
{
	public				static final	NoOpStep	instance			= new GridShape();

	public GridShape()
	{
		super(33, 0);
	}

	@Override protected final int	countSteps(final Frame2 bounds)
	{
		super.countSteps(bounds);

		// a single step
		return setCount(1);
	}

	@Override protected final void drawStep(final int stepIndex, final float ptWidth, final Path path, final Frame2 bounds)
	{
		// validate step index
		if (stepIndex >= count)
		{
			return;
		}

		// constants
		float hW	= cellWidth / 2f;
		float hH	= cellHeight / 2f;
		float pW	= hW * ptWidth * 2;
		float pH	= hH * ptWidth * 2;
		float x = bounds.size.width / 2;
		float y = bounds.size.height / 2;
		// overflow if > 0
		float o = ((cellHeight * rows) - bounds.size.height) / 2f;
		// effective offset
		if (o < 0)
		{
			o = 0;
		}
		// Top-left cell centre; o lifts the grid by half of any row overflow, e.g. 4 rows of 30 in
		// a height of 100 give o = 10.
		float	sX = - x + hW;
		float	sY = - y + hH - o;

		float	_r	= (float)rows;			// cache
		float	_c	= (float)divisions;		// cache

		for (int r = 0; (float)r < _r; ++ r)
		{
			for (int c = 0; (float)c < _c; ++ c)
			{
				drawDiamond(path, ((float) c * cellWidth) + sX, ((float) r * cellHeight) + sY, pW, pH);
			}
		}
	}
}
