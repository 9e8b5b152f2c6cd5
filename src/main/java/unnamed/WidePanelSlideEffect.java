/*
 * Panel slide effect that linearly cross-fades TransformSequences over WideLeftPanelMotion and
 * WideRightPanelMotion, and reports a spacing of 1.333 and 16 tracks.
 */
package unnamed;

import android.content.Context;

public final class WidePanelSlideEffect extends BaseSlideEffect {
    public WidePanelSlideEffect(Context context, EffectParams data) {
        super(context, data);
    }

    @Override
    public final float getSlideSpacing() {
        return 1.333f;
    }

    @Override
    public final RendererSelector createMotion() {
        return new SingleRendererSelector(new CrossFade(new TransformSequence(new WideLeftPanelMotion(this)), new TransformSequence(new WideRightPanelMotion(this)), Interpolators.LINEAR));
    }

    @Override
    public final int getTrackCount() {
        return 16;
    }
}
