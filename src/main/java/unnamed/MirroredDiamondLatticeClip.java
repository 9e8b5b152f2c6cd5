package unnamed;

import android.graphics.Path;

/**
 * Generate a clip out of a grid of closely spaced diamond transitions, offset to form a lattice. Move from the middle
 * towards the side.
 */
public class MirroredDiamondLatticeClip extends DiamondGridClipBase
{
    public static final NoOpStep INSTANCE = new MirroredDiamondLatticeClip();

    public MirroredDiamondLatticeClip()
    {
        super(33, 0);
    }

    @Override
    protected final int countSteps(Frame2 size)
    {
        super.countSteps(size);
        // Same step count as the outside-in lattice, but positions grow from the centre with
        // index.
        return setCount((divisions >> 2) + rows);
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

        // Two Columns, animated from the center to the edge
        final int rows = (this.rows >> 1) + 1;
        for (int i = 0; i < rows; ++i)
        {
            // Index 0 starts at the centre column; each row i lags one cell behind to form the
            // diagonal.
            final float left = index * cellWidth + halfCellWidth - i * cellWidth;
            if (left < 0 || left > w2 + halfCellWidth)
            {
                continue;
            }


            final float y = i * cellHeight + halfCellHeight;
            drawDiamond(path, left, y, halfWidth, halfHeight);
            drawDiamond(path, -left, y, halfWidth, halfHeight);
            drawDiamond(path, -left, -y, halfWidth, halfHeight);
            drawDiamond(path, left, -y, halfWidth, halfHeight);
        }
    }
}
