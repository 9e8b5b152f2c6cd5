package unnamed;

/**
 * Always returns 0; it is used as an identity marker, not for its curve.
 */
final class ZeroEasing extends in {

    @Override
    public final float a(float progress) {
        return 0;
    }

}
