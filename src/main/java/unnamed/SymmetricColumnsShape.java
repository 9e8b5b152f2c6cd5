/*
 * Each step adds a full-width pair of rows at plus and minus (stepIndex + 0.5) cell heights from
 * the centre, so the grid grows outward from the middle.
 */
package unnamed;

import android.graphics.Path;

/**
 * Renders nested columns of symmetric steps
 */
public class SymmetricColumnsShape extends DiamondGridClipBase
{
	public				static final	NoOpStep	instance			= new SymmetricColumnsShape();

	public SymmetricColumnsShape()
	{
		super(33, 0);
	}

	@Override protected final int	countSteps(final Frame2 bounds)
	{
		super.countSteps(bounds);

		// a set number of loops plus first center step
		return setCount((rows >> 1) + 1);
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
		float x = bounds.size.width / 2;

		for (int c = 0; c < divisions; ++ c)
		{
			float	pX = ((float)c * cellWidth) - x + hW;
			// With rows 5 the count is 3, so steps 0 to 2 place rows at ±0.5, ±1.5 and ±2.5 cells.
			float	pY = (float)stepIndex * cellHeight + hH;
			drawDiamond(path, pX, pY, pW, pH);
			drawDiamond(path, pX, -pY, pW, pH);
		}
	}
}
