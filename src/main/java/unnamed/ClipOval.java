package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Clip to a circle, expanding from nothing to cover the full area
 */
public class ClipOval extends ClipDiamond
{
    public static final NoOpStep INSTANCE11 = new ClipOval();

    private final RectF bounds = new RectF();

    /**
     * Replaces the diamond with a circle of the same radius r, reusing one RectF per instance.
     */
    @Override
    protected final void buildDiamond(Path path, float r)
    {
        bounds.set(-r, -r, r, r);
        path.addOval(bounds, Path.Direction.CW);
    }
}
