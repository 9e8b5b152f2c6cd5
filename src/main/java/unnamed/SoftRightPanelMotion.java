/*
 * DiamondPairClip variant that holds its SoftPanelSlideEffect and sets a gap ratio of 0.55.
 */
package unnamed;

final class SoftRightPanelMotion extends DiamondPairClip {
    final SoftPanelSlideEffect owner;

    SoftRightPanelMotion(SoftPanelSlideEffect softPanelSlideEffect) {
        super();
        this.owner = softPanelSlideEffect;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
