package unnamed;

/**
 * A simple {@link Interpolator} which accelerate and decelerate on the spot.
 *
 */
final class AccelerateDecelerateInterpolator implements Interpolator {

    /**
     * Returns an <i>accelerated</i> value in the first half and a <i>decelerated</i> value in the second half.
     *
     * @param progress <i>progress</i> normalized between [0.0, 1.0]
     */
    @Override
    public final float interpolate(float progress) {
        // Splits the range in two: 0.25 gives 0.125, 0.5 gives 0.5, 0.75 gives 0.875.
        progress *= 2;

        if (progress < 1) {
            return 0.5f * progress * progress;
        }

        // Second half mirrors the first, so the output reaches exactly 1 at progress 1.
        progress--;
        return -0.5f * (progress * (progress - 2) - 1);
    }
}
