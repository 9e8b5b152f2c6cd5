package unnamed;

/**
 * A simple {@link Interpolator} which accelerates on the spot.
 *
 */
final class AccelerateInterpolator implements Interpolator {

    /**
     * Returns an <i>accelerated</i> value.
     *
     */
    @Override
    public final float interpolate(float progress) {
        // Starts slow: 0.5 gives 0.25, while 1 still gives 1.
        return progress * progress;
    }
}
