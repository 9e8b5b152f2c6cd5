package unnamed;

/**
 * This is the public interface defining the interpolation logic, <i>only</i> responsible for
 * transforming <i>progress</i> values into <i>interpolated</i> values. <b>It has no concept of
 * time</b>.
 *
 */
public interface Interpolator {

    /**
     * The heart of the interpolator. Converts <i>progress</i> into an <i>interpolated</i> value.
     *
     * @param progress normalized progress.
     * @return interpolated [0-1] value.
     */
    float interpolate(float progress);
}
