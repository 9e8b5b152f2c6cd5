/*
 * Panel slide effect that linearly cross-fades TransformSequences over SoftLeftPanelMotion and
 * SoftRightPanelMotion, and reports a spacing of 1.777 and 16 tracks.
 */
package unnamed;

import android.content.Context;

public final class SoftPanelSlideEffect extends BaseSlideEffect {
    public SoftPanelSlideEffect(Context context, EffectParams data) {
        super(context, data);
    }

    @Override
    public final float getSlideSpacing() {
        return 1.777f;
    }

    @Override
    public final RendererSelector createMotion() {
        return new SingleRendererSelector(new CrossFade(new TransformSequence(new SoftLeftPanelMotion(this)), new TransformSequence(new SoftRightPanelMotion(this)), Interpolators.LINEAR));
    }

    @Override
    public final int getTrackCount() {
        return 16;
    }
}
