/*
 * Panel slide effect that linearly cross-fades TransformSequences over TiltLeftPanelMotion and
 * TiltRightPanelMotion, and reports a spacing of 1.777 and 16 tracks.
 */
package unnamed;

import android.content.Context;

public final class TiltPanelSlideEffect extends BaseSlideEffect {
    public TiltPanelSlideEffect(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getSlideSpacing() {
        return 1.777f;
    }

    @Override
    public final RendererSelector createMotion() {
        return new SingleRendererSelector(new CrossFade(new TransformSequence(new TiltLeftPanelMotion(this)), new TransformSequence(new TiltRightPanelMotion(this)), Interpolators.LINEAR));
    }

    @Override
    public final int getTrackCount() {
        return 16;
    }
}
