/*
 * Shared grid setup for diamond clips: countSteps sizes the cells from the frame, subclasses set
 * the step count, and drawDiamond adds one diamond per cell to the staggered path.
 */
package unnamed;

import android.graphics.Path;

/**
 * Generate a clip out of a grid of closely spaced diamond transitions.
 */
abstract class DiamondGridClipBase extends StaggeredClipBase
{

    protected float cellWidth;
    protected float cellHeight;
    int count;
    int rows;

    public DiamondGridClipBase(int divisions, int padding)
    {
        super(33, 0); // Always a grid of 33 columns
    }

    @Override
    protected int countSteps(Frame2 size)
    {
        cellWidth = size.size.width / (float) divisions;
        if (rows > 0)
        {
            this.cellHeight = size.size.height / (float) rows;
            this.rows = rows;
        }
        else
        {
            this.cellHeight = cellWidth;
            // Cells are square here. For example, 1080x1920 with 33 columns gives cells about 32.7
            // wide and ceil(58.7) = 59 rows.
            rows = (int) Math.ceil(size.size.height / cellHeight);
        }

        return setCount(0);
    }

    protected final int setCount(int count)
    {
        this.count = count;
        return this.count;
    }

    protected void drawDiamond(Path path, float x, float y, float halfCellWidth, float halfCellHeight)
    {
        path.moveTo(x, y - halfCellHeight);
        path.lineTo(x + halfCellWidth, y);
        path.lineTo(x, y + halfCellHeight);
        path.lineTo(x - halfCellWidth, y);
    }

    @Override
    protected float getGapRatio()
    {
        // Step starts are spread over the first half of the time range, and each step then takes
        // the remaining half.
        return 0.5f;
    }
}
