/*
 * StaggeredShape variant that holds its TiltPanelSlideEffect and sets a gap ratio of 0.7.
 */
package unnamed;

final class TiltRightPanelMotion extends StaggeredShape {
    final TiltPanelSlideEffect owner;

    TiltRightPanelMotion(TiltPanelSlideEffect tiltPanelSlideEffect) {
        super();
        this.owner = tiltPanelSlideEffect;
    }

    @Override
    public final float getGapRatio() {
        return 0.7f;
    }
}
