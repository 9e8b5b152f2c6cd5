package unnamed;

import android.graphics.Path;

/**
 * Renders shapes stepped in columns with alternating rows mirrored
 */
public class StaggeredShape extends DiamondGridClipBase
{
	public				static final	NoOpStep	instance			= new StaggeredShape();

	public StaggeredShape()
	{
		super(33, 0);
	}

	@Override protected final int	countSteps(final Frame2 bounds)
	{
		super.countSteps(bounds);

		// a set number of loops plus first center step and a row
		return setCount(divisions + rows);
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
		float	w2 = bounds.size.width / 2;
		float	h2 = bounds.size.height / 2;
		// overflow if > 0
		float	o = ((cellHeight * rows) - bounds.size.height) / 2f;
		// effective offset
		if (o < 0)
		{
			o = 0;
		}
		float w3	= - w2;	// inline
		float	sX = w3 + hW;
		float	sY = - h2 + hH - o;

		float	_r	= (float)rows;		// cache

		for (int r = 0; (float)r < _r; ++ r)
		{
			// Each row moves one cell left, so one step draws a diagonal; step 0 reaches only row
			// 0.
			float pW2 = ((float)stepIndex * cellWidth) + sX - ((float)r * cellWidth);
			float	pH2 = ((float)r * cellHeight) + sY;

			// Diamonds whose centre falls outside the horizontal bounds are skipped, which is why
			// extra steps are needed.
			if ((pW2 >= w3) && (pW2 <= w2))
			{
				drawDiamond(path, pW2, pH2, pW, pH);
			}
		}
	}
}
