/*
 * Staggered diamond clip that fills one full row of diamonds per step, starting at the top row and
 * ending at the bottom.
 */
package unnamed;

import android.graphics.Path;

/**
 * Generate a clip that draws rows of diamonds from the top to the bottom
 */

public class DiamondRowClip extends DiamondGridClipBase
{

    public static final NoOpStep INSTANCE = new DiamondRowClip();

    public DiamondRowClip()
    {
        super(33, 0);
    }

    @Override
    protected final int countSteps(Frame2 size)
    {
        super.countSteps(size);
        // There is one step per grid row, so a 59-row grid gives 59 steps.
        return setCount(rows);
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
        final float h2 = size.size.height / 2;

        // Rounding up to whole rows overshoots the height. For example, 59 rows of 32.73 is about
        // 1930.9 against 1920, so the grid shifts up 5.45 to stay centered.
        float gap = (cellHeight * rows - size.size.height)/2f;
        if (gap < 0)
        {
            gap = 0;
        }

        final int columns = divisions;

        // One row per step, animated from the top to the bottom
        for (int i = 0; i < columns; ++i)
        {
            final float x = i * cellWidth - w2 + halfCellWidth;
            // Index 0 is the top row.
            final float y = index * cellHeight - h2 + halfCellHeight - gap;

            drawDiamond(path, x, y, halfWidth, halfHeight);
        }
    }
}
