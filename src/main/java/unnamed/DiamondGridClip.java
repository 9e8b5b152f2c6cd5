/*
 * Staggered diamond clip whose steps are mirrored columns, starting at the outer edges and moving
 * inward. Each step adds one column on both sides of the origin.
 */
package unnamed;

import android.graphics.Path;

/**
 * Generate a clip out of a grid of closely spaced diamond transitions moving from the border to the middle.
 */
public class DiamondGridClip extends DiamondGridClipBase
{
    public static final NoOpStep INSTANCE = new DiamondGridClip();

    public DiamondGridClip()
    {
        super(33, 0);
    }

    @Override
    protected final int countSteps(Frame2 size)
    {
        super.countSteps(size);
        // With 33 divisions this gives 16 + 1 = 17 steps, one per column pair counted out from the
        // center.
        return setCount((divisions >> 1) + 1);

    }

    @Override
    protected final void drawStep(int index, float time, Path path, Frame2 size)
    {
        if (index >= count)
        {
            return;
        }

        final float halfCellWidth = cellWidth / 2.0f;
        final float halfCellHeight= cellHeight / 2.0f;
        final float halfWidth = halfCellWidth * time * 2.0f;
        final float halfHeight = halfCellHeight * time * 2.0f;

        final float h2 = size.size.height / 2;
        // Square cells rounded up to whole rows overshoot the frame height, so half the overshoot
        // is removed to keep the grid vertically centered.
        float gap = (cellHeight * rows - size.size.height)/2f;
        if (gap < 0)
        {
            gap = 0;
        }

        final float rowsf = rows;
        final float cdf = count;


        // Two Columns, animated from the edge to the center
        {
            // Index 0 places the column 16.5 cells out from the origin, and the last index places
            // it 0.5 cells out.
            final float left = (cdf - index - 1) * cellWidth + halfCellWidth;

            for (int j = 0; j < rowsf; ++j)
            {
                final float y = j * cellHeight - h2 + halfCellHeight - gap;

                drawDiamond(path, left, y, halfWidth, halfHeight);
                drawDiamond(path, -left, y, halfWidth, halfHeight);
            }
        }
    }
}
