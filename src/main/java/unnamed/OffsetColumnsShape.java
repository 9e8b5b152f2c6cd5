package unnamed;

import android.graphics.Path;

/**
 * Renders shapes stepped in columns with alternating rows mirrored
 */
public class OffsetColumnsShape extends DiamondGridClipBase
{
	public				static final	NoOpStep	instance			= new OffsetColumnsShape();

	public OffsetColumnsShape()
	{
		super(33, 0);
	}

	@Override protected final int	countSteps(final Frame2 bounds)
	{
		super.countSteps(bounds);

		// one step per row
		return setCount(rows);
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
		// half height
		float	fh	= bounds.size.height / 2;
		// overflow if > 0
		float	o	= ((cellHeight * rows) - bounds.size.height) / 2f;
		// effective offset
		if (o < 0)
		{
			o = 0;
		}

		// Half the columns plus the centre column; the negated copy covers the other side.
		int	_c	= (divisions / 2) + 1;

		for (int c = 0; c < _c; ++ c)
		{
			float pW2 = (float) c * cellWidth;
			// Rows are centred vertically: half a cell down from the top edge, lifted by any
			// overflow.
			float pH2 = (float) stepIndex * cellHeight - fh + hH - o;
			// mirror left
			drawDiamond(path, pW2, pH2, pW, pH);
			// mirror right
			drawDiamond(path, -pW2, -pH2, pW, pH);
		}
	}
}
