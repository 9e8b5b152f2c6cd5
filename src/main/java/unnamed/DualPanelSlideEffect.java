/*
 * Panel slide effect that linearly cross-fades two TransformSequences, one over LeftPanelMotion
 * and one over RightPanelMotion, and reports a spacing of 1.777 and 16 tracks.
 */
package unnamed;

import android.content.Context;

public final class DualPanelSlideEffect extends BaseSlideEffect {
    public DualPanelSlideEffect(Context context, EffectParams data) {
        super(context, data);
    }

    @Override
    public final float getSlideSpacing() {
        return 1.777f;
    }

    @Override
    public final RendererSelector createMotion() {
        return new SingleRendererSelector(new CrossFade(new TransformSequence(new LeftPanelMotion(this)), new TransformSequence(new RightPanelMotion(this)), Interpolators.LINEAR));
    }

    @Override
    public final int getTrackCount() {
        return 16;
    }
}
