/*
 * DiamondRowClip variant that holds its WidePanelSlideEffect and sets a gap ratio of 0.55.
 */
package unnamed;

final class WideRightPanelMotion extends DiamondRowClip {
    final WidePanelSlideEffect owner;

    WideRightPanelMotion(WidePanelSlideEffect widePanelSlideEffect) {
        super();
        this.owner = widePanelSlideEffect;
    }

    @Override
    public final float getGapRatio() {
        return 0.55f;
    }
}
