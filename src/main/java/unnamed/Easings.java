package unnamed;

/**
 * Shared stateless interpolators; one instance may serve many renderers.
 */
public final class Easings {
    /**
     * A simple {@link Interpolator} which accelerates on the spot.
     */
    public static final Interpolator ACCELERATE = new AccelerateInterpolator();

    /**
     * A simple {@link Interpolator} which decelerate on the spot.
     */
    public static final Interpolator DECELERATE = new DecelerateInterpolator();

    /**
     * A simple {@link Interpolator} which smoothly accelerate and decelerate on the spot.
     */
    public static final Interpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();
}
