package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;

/**
 * Base class for clip transitions built from a series of staggered steps
 */

public abstract class StaggeredClipBase extends NoOpStep
{
    final int divisions;
    private final int padding;
    private final Path path;
    private int stepCount;

    public StaggeredClipBase(int divisions, int padding)
    {
        this.divisions = divisions;
        this.padding = padding;
        this.path = new Path();
        this.stepCount = 0;
    }

    @Override
    public final void attach(Frame2 size)
    {
        // Steps are counted once per attach, so the size must stay fixed until the next attach.
        stepCount = countSteps(size);
    }

    @Override
    public final void detach()
    {
        stepCount = 0;
    }

    protected Region.Op clipMode()
    {
        return Region.Op.INTERSECT;
    }

    @Override
    public final void applyCanvas(float time, Canvas canvas, Bitmap bitmap, Frame2 size)
    {
        // With no steps or at the final frame no clip is applied, so the whole bitmap draws.
        if (stepCount <= 0 || time >= 1f)
        {
            return;
        }

        final Interpolator timeInterpolator = Interpolators.LINEAR;
        final float totalPadding = getGapRatio();
        // Each step runs for 1 - gap ratio of the total time; with 0.6 that is 0.4.
        float fullStart = 1f - totalPadding;
        // Step starts are spread over the gap ratio; 0.6 over 6 steps starts one every 0.1.
        float stepSize = totalPadding / stepCount;

        int max = stepCount;

        path.reset();

        for (int i = 0; i < max; ++i)
        {
            float step = i * stepSize;
            // Later steps start later still, so the loop can stop at the first one not yet
            // started.
            if (step > time)
            {
                // Case of time being too far in the future to matter anymore. Stop!
                break;
            }

            float ltime = time - step;
            float t = 1f;
            // A gap ratio of 1 or more leaves no running time, so started steps jump straight to
            // full size.
            if (fullStart > 0)
            {
                t = ltime / fullStart;
            }

            if (t > 1f)
            {
                t = 1f;
            }
            drawStep(i, timeInterpolator.interpolate(t), path, size);
        }

        // All started steps are collected into one path and clipped in a single call.
        canvas.clipPath(path, clipMode());
    }

    /**
     * Draw a single step of the animation into the supplied path.
     *
     * @param index Step number
     * @param time  Time fraction of this operation
     * @param path  Path to draw into
     * @param size  Full size of the animation region
     */
    protected abstract void drawStep(int index, float time, Path path, Frame2 size);

    /**
     * Return the number of total steps in the animation.
     *
     * @param size The full size of the animated region
     * @return Step count
     */
    protected abstract int countSteps(Frame2 size);

    /**
     * Get the ratio of the gaps between applied steps.
     *
     * @return Share of the total time over which the step starts are spread
     */
    protected float getGapRatio()
    {
        return 0.6f;
    }
}
