package unnamed;

import android.graphics.Path;

/**
 * Generate a clip out of a grid of closely spaced diamond transitions, offset to form a lattice. Moves from the
 * border to the middle.
 */
public class DiamondLatticeClip extends DiamondGridClipBase
{
    public static final NoOpStep INSTANCE = new DiamondLatticeClip();

    public DiamondLatticeClip()
    {
        super(33, 0);
    }

    @Override
    protected final int countSteps(Frame2 size)
    {
        super.countSteps(size);
        // A quarter of the columns plus the row count, so later rows can start from the diagonal
        // offset.
        return setCount((divisions >> 2) + rows);
    }

    @Override
    protected final void drawStep(int index, float time, Path path, Frame2 size)
    {
        if (index >= this.count)
        {
            return;
        }

        final float halfCellWidth = cellWidth / 2.0f;
        final float halfCellHeight = cellHeight / 2.0f;
        final float halfWidth = halfCellWidth * time * 2.0f;
        final float halfHeight = halfCellHeight * time * 2.0f;

        final float w2 = size.size.width / 2;
        final int count = this.count;

        // Two Columns, animated from the edge to the center
        final int columns = (rows >> 1) + 1;
        for (int i = 0; i < columns; ++i)
        {
            // Each row i lags one cell behind the row above, tilting the front into a diagonal
            // lattice.
            final float left = (count - index - 1) * cellWidth + halfCellWidth - i* cellWidth;
            // Skips positions that fall left of the centre or beyond the right edge plus half a
            // cell.
            if (left < 0 || left > w2 + halfCellWidth)
            {
                continue;
            }


            final float y = i * cellHeight + halfCellHeight;
            drawDiamond(path, left, y, halfWidth, halfHeight);
            drawDiamond(path, -left, y, halfWidth, halfHeight);
            // Four mirrored copies cover all quadrants from the one computed position.
            drawDiamond(path, -left, -y, halfWidth, halfHeight);
            drawDiamond(path, left, -y, halfWidth, halfHeight);
        }
    }
}
