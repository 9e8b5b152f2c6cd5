package unnamed;

import android.graphics.Path;

/**
 * Generate a clip that draws rows of diamonds from the top and bottom edges inward towards the center
 */

public class DiamondColumnClip extends DiamondGridClipBase
{
    public static final NoOpStep INSTANCE = new DiamondColumnClip();

    public DiamondColumnClip()
    {
        super(33, 0);
    }

    @Override
    protected final int countSteps(Frame2 size)
    {
        super.countSteps(size);
        // One step per row pair from the edge to the centre; 20 rows give 11 steps.
        return setCount((rows >> 1) + 1);
    }

    @Override
    protected final void drawStep(int index, float time, Path path, Frame2 size)
    {
        if (index >= count)
        {
            return;
        }

        final float halfCellWidth = cellWidth / 2.0f;
        final float halfCellHeight = cellHeight / 2.0f;
        final float halfWidth = halfCellWidth * time * 2.0f;
        final float halfHeight = halfCellHeight * time * 2.0f;

        final float w2 = size.size.width / 2;
        final int columns = divisions;
        final float cdf = count;

        // Two Rows, animated from the edge to the center
        for (int i = 0; i < columns; ++i)
        {
            final float left = i * cellWidth - w2 + halfCellWidth;
            // Index 0 is the row furthest from the centre; higher indices move inward.
            final float top = (cdf - index - 1) * cellHeight + halfCellHeight;

            drawDiamond(path, left, top, halfWidth, halfHeight);
            // The mirror at -top covers the upper half of the frame.
            drawDiamond(path, left, -top, halfWidth, halfHeight);
        }
    }
}
