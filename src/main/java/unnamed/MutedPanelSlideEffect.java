/*
 * Panel slide effect that linearly cross-fades InvertedClipLeftWipe, then ClipLeftWipe, each in a
 * TransformSequence, and reports a spacing of 1.111 and 16 tracks.
 */
package unnamed;

import android.content.Context;

public final class MutedPanelSlideEffect extends BaseSlideEffect {
    public MutedPanelSlideEffect(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final float getSlideSpacing() {
        return 1.111f;
    }

    @Override
    public final RendererSelector createMotion() {
        return new SingleRendererSelector(new CrossFade(new TransformSequence(InvertedClipLeftWipe.INSTANCE), new TransformSequence(ClipLeftWipe.INSTANCE), Interpolators.LINEAR));
    }

    @Override
    public final int getTrackCount() {
        return 16;
    }
}
