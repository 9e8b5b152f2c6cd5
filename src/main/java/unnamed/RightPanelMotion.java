/*
 * MirroredDiamondLatticeClip variant that holds its DualPanelSlideEffect and sets a gap ratio of
 * 0.66.
 */
package unnamed;

final class RightPanelMotion extends MirroredDiamondLatticeClip {
    final DualPanelSlideEffect owner;

    RightPanelMotion(DualPanelSlideEffect dualPanelSlideEffect) {
        super();
        this.owner = dualPanelSlideEffect;
    }

    @Override
    public final float getGapRatio() {
        return 0.66f;
    }
}
