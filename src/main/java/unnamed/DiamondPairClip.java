package unnamed;

import android.graphics.Path;

/**
 * Generate a clip out of a grid of closely spaced diamond transitions moving from the middle to the border.
 */
public class DiamondPairClip extends DiamondGridClipBase
{
    public static final NoOpStep INSTANCE = new DiamondPairClip();

    public DiamondPairClip()
    {
        super(33, 0);
    }

    @Override
    protected final int countSteps(Frame2 size)
    {
        super.countSteps(size);
        // One step per column pair from the centre out; 33 columns give 17 steps.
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
        final float halfCellHeight = cellHeight / 2.0f;
        final float halfWidth = halfCellWidth * time * 2.0f;
        final float halfHeight = halfCellHeight * time * 2.0f;

        final int h2 = size.size.height / 2;
        // There is a bit of empty area on the top and bottom of the display, so we shift things a bit
        final float shift = (cellHeight * rows - size.size.height) / 2.0f;
        final float yShift = shift > 0 ? shift : 0;

        final float rowsf = rows;

        // Two Columns, animated from the center to the edge
        for (int j = 0; j < rowsf; ++j)
        {
            // Index 0 is the centre column and higher indices move toward the edges.
            final float left = index * cellWidth + halfCellWidth;

            final float y = j * cellHeight - h2 + halfCellHeight - yShift;

            drawDiamond(path, left, y, halfWidth, halfHeight);
            drawDiamond(path, -left, y, halfWidth, halfHeight);
        }
    }
}
