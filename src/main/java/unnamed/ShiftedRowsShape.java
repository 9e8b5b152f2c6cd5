package unnamed;

import android.graphics.Path;

/**
 * Renders rows of symmetric steps, with rows shifted
 */
public class ShiftedRowsShape extends  DiamondGridClipBase
{
	public				static final	NoOpStep	instance			= new ShiftedRowsShape();

	public ShiftedRowsShape()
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
		// half width and height
		float	hw = bounds.size.width / 2;
		float	hh = bounds.size.height / 2;
		// overflow if > 0
		float	o = ((cellHeight * rows) - bounds.size.height) / 2f;
		// effective offset
		if (o < 0)
		{
			o = 0;
		}

		float	_r	= (float)rows;		// cache

		// Each step fills one whole column from top to bottom.
		for (int r = 0; (float)r < _r; ++ r)
		{
			// Column centre: with cellWidth 10 and width 40, step 2 gives 20 - 20 + 5 = 5.
			float	pX = ((float)stepIndex * cellWidth) - hw + hW;
			float	pY = ((float)r * cellHeight) - hh + hH - o;

			drawDiamond(path, pX, pY, pW, pH);
		}
	}
}
