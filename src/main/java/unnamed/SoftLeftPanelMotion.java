/*
 * InvertedDiamondPairClip variant that holds its SoftPanelSlideEffect and sets a gap ratio of
 * 0.55.
 */
package unnamed;

final class SoftLeftPanelMotion extends InvertedDiamondPairClip {
    final SoftPanelSlideEffect owner;

    SoftLeftPanelMotion(SoftPanelSlideEffect softPanelSlideEffect) {
        super();
        this.owner = softPanelSlideEffect;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
