package unnamed;

/**
 * A simple {@link Interpolator} which decelerate on the spot.
 *
 */
final class DecelerateInterpolator implements Interpolator {
    /**
     * Returns a <i>decelerated</i> value.
     *
     */
    @Override
    public final float interpolate(float progress) {
        // Starts fast: 0.5 gives 0.75, while 1 gives 1.
        return -progress * (progress - 2);
    }
}
