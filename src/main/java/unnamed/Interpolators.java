package unnamed;

/**
 * Public entry point to retrieve built-in interpolators.
 *
 */
public final class Interpolators {
    /**
     * The simplest (if not stupidest) {@link Interpolator} of all.
     */
    public static final Interpolator LINEAR = new LinearInterpolator();
}
