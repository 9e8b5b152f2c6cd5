/*
 * CrossFade with reversed set, so render draws the second renderer first and the first one on top
 * of it. Unlike CrossFade, the two-argument constructor defaults to the linear interpolator.
 */
package unnamed;

public final class ReversedCrossFade extends CrossFade {
    public ReversedCrossFade(FrameRenderer2 first, FrameRenderer2 second) {
        this(first, second, Interpolators.LINEAR);
    }

    public ReversedCrossFade(FrameRenderer2 first, FrameRenderer2 second, Interpolator interpolator) {
        this(first, interpolator, second, interpolator);
    }


    private ReversedCrossFade(FrameRenderer2 first, Interpolator firstInterpolator, FrameRenderer2 second, Interpolator secondInterpolator) {
        super(first, firstInterpolator, second, secondInterpolator);
        // Set after the superclass constructor has stored false, so this value is the one render
        // sees.
        this.reversed = true;
    }
}
