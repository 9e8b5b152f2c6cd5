package unnamed;

/**
 * The simplest (if not stupidest) {@link Interpolator} of all. Only acts as identity on normalized progress values.
 *
 */
final class LinearInterpolator implements Interpolator {

    /**
     * Returns the same value as input.
     *
     */
    @Override
    public final float interpolate(float progress) {
        // Identity: 0 gives 0, 0.5 gives 0.5, 1 gives 1.
        return progress;
    }
}
