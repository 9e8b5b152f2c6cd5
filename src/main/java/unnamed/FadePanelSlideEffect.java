/*
 * Panel slide effect that linearly cross-fades TransformSequences over FadeLeftPanelMotion and
 * FadeRightPanelMotion, and reports a spacing of 0.98 and 16 tracks.
 */
package unnamed;

import android.content.Context;

public final class FadePanelSlideEffect extends BaseSlideEffect {
    public FadePanelSlideEffect(Context context, EffectParams data) {
        super(context, data);
    }

    @Override
    public final float getSlideSpacing() {
        return 0.98f;
    }

    @Override
    public final RendererSelector createMotion() {
        return new SingleRendererSelector(new CrossFade(new TransformSequence(new FadeLeftPanelMotion(this)), new TransformSequence(new FadeRightPanelMotion(this)), Interpolators.LINEAR));
    }

    @Override
    public final int getTrackCount() {
        return 16;
    }
}
