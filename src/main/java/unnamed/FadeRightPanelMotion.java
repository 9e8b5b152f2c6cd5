/*
 * GridShape variant that holds its FadePanelSlideEffect and sets a gap ratio of 0.1.
 */
package unnamed;

final class FadeRightPanelMotion extends GridShape {
    final FadePanelSlideEffect owner;

    FadeRightPanelMotion(FadePanelSlideEffect fadePanelSlideEffect) {
        super();
        this.owner = fadePanelSlideEffect;
    }

    @Override
    public final float getGapRatio() {
        return 0.1f;
    }
}
