/*
 * InvertedMirroredDiamondLatticeClip variant that holds its DualPanelSlideEffect and sets a gap
 * ratio of 0.66.
 */
package unnamed;

final class LeftPanelMotion extends InvertedMirroredDiamondLatticeClip {
    final DualPanelSlideEffect owner;

    LeftPanelMotion(DualPanelSlideEffect dualPanelSlideEffect) {
        super();
        this.owner = dualPanelSlideEffect;
    }

    @Override
    public final float getGapRatio() {
        return 0.66f;
    }
}
